// Stand-in for the SIP/media engine SDK (com.valsaza.voip): SipEngineFactory, which creates the
// engine. The real engine is a native library; this one is StandInSipEngine, in Java.
package com.valsaza.voip.sipenginev2;

import android.content.Context;

public final class SipEngineFactory {

    private static final SipEngineFactory INSTANCE = new SipEngineFactory();

    public static SipEngineFactory instance() {
        return INSTANCE;
    }

    public SipEngine CreateSipEngine(Context context) {
        return new StandInSipEngine();
    }
}

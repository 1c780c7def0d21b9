// Stand-in for the SIP/media engine SDK (com.valsaza.voip): SipEngineFactory, which creates the
// engine. The real engine is a native library; this one is StandInSipEngine, in Java, and the
// library loaded here (stubs/native/SipEngine.c) hands the app's JNI wrappers on to it.
package com.valsaza.voip.sipenginev2;

import android.content.Context;

public final class SipEngineFactory {

    private static final SipEngineFactory INSTANCE = new SipEngineFactory();

    static {
        System.loadLibrary("SipEngine");
    }

    public static SipEngineFactory instance() {
        return INSTANCE;
    }

    public SipEngine CreateSipEngine(Context context) {
        return new StandInSipEngine();
    }
}

// Stand-in for the vivo push SDK (com.vivo.push): plain stand-in. This device has no vivo push service:
// isSupport() is false, initialize() refuses, push cannot be turned on and there is no registration id.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

public class PushClient {
    /** Result code: the push service is not on this device. */
    public static final int CODE_NOT_SUPPORTED = 101;

    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Always false in this stub, unlike the vivo SDK, which reports whether the device supports
     * its push service.
     */
    public boolean isSupport() {
        return false;
    }

    public void initialize(PushConfig config) throws VivoPushException {
        throw new VivoPushException("no vivo push service on this device");
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(CODE_NOT_SUPPORTED);
    }

    public void turnOffPush(IPushActionListener listener) {
        listener.onStateChanged(0);
    }

    public void getRegId(IPushQueryActionListener listener) {
        listener.onFail(CODE_NOT_SUPPORTED);
    }
}

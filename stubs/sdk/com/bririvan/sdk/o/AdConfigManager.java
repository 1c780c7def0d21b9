// Stand-in for the DM ads SDK (com.bririvan.sdk; no served artifact): only the members the app calls.
package com.bririvan.sdk.o;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Set<Integer> startedChannels = ConcurrentHashMap.newKeySet();
    private boolean debug;
    private int runMode;

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public static Handler getMainHandler() {
        return MAIN;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setRunMode(int runMode) {
        this.runMode = runMode;
    }

    /** A channel SDK (by its dsp id) has started. */
    public void onChannelStarted(int dspId) {
        startedChannels.add(dspId);
    }
}

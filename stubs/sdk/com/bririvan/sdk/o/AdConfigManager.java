// Stand-in for the DM ads SDK (com.bririvan.sdk; no served artifact): only the members the app calls.
package com.bririvan.sdk.o;

public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();
    private boolean debug;
    private int runMode;

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setRunMode(int runMode) {
        this.runMode = runMode;
    }
}

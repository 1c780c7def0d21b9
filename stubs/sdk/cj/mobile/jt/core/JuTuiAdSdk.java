// Stand-in for the JuTui ad SDK (cj.mobile.jt, vendored classes absent from the tree): only the members the app calls.
package cj.mobile.jt.core;

import android.content.Context;

public class JuTuiAdSdk {
    private static final JuTuiAdSdk INSTANCE = new JuTuiAdSdk();
    private static boolean initComplete;
    private static Context appContext;

    public static JuTuiAdSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, JuTuiInitConfig config) {
        appContext = context.getApplicationContext();
        initComplete = true;
    }

    public static boolean isInitComplete() {
        return initComplete;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getVersionName() {
        return "1.0";
    }
}

// Stand-in for the JuTui ads SDK (cj.mobile.jt; no served artifact): only the members the app calls.
package cj.mobile.jt.core;

public class AdSettings {
    private static boolean debug;
    private static String appId;
    public static String customOaid;
    public static String customOaidMd5;
    public static String customMac;
    public static String customAndroidId;
    public static boolean canUseOaid = true;
    public static boolean canUseAndroidId = true;

    public static boolean isDebug() {
        return debug;
    }

    public static String getAppId() {
        return appId;
    }
}

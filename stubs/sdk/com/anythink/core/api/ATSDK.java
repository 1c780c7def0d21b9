// Stand-in for the TopOn (AnyThink) ad SDK (no served artifact): only the members the app calls.
package com.anythink.core.api;

public class ATSDK {
    public static final int PERSONALIZED = 306;
    public static String getSDKVersionName() { return null; }
    public static void deniedUploadDeviceInfo(String p0, String p1) { }
    /**
     * Empty here; the real call initializes the SDK.
     */
    public static void init(android.content.Context p0, String p1, String p2) { }
    public static void setPersonalizedAdStatus(int p0) { }
    public static void start() { }
    public static void setChannel(String p0) { }
    public static void setSubChannel(String p0) { }
}

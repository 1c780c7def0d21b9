// Stand-in for the Baidu Mobads ad SDK (no served artifact): only the members the app calls.
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    /**
     * All of these setters do nothing here.
     */
    public static void setPermissionReadDeviceID(boolean p0) { }
    public static void setPermissionLocation(boolean p0) { }
    public static void setPermissionStorage(boolean p0) { }
    public static void setPermissionAppUpdate(boolean p0) { }
    public static void setPermissionRunningApp(boolean p0) { }
    public static void setLimitPersonalAds(boolean p0) { }
    public static void setPermissionAppList(boolean p0) { }
}

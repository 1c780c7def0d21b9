// Stand-in for the GDT (Tencent) ad SDK (no served artifact): only the members the app calls.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    /**
     * All settings are ignored here, unlike the SDK.
     */
    public static void setExtraUserData(java.util.Map<String,String> p0) { }
    public static void setEnableCollectAppInstallStatus(boolean p0) { }
    public static void setPersonalizedState(int p0) { }
    public static void setAgreeReadPrivacyInfo(java.util.Map<String,Boolean> p0) { }
    public static void setConvOptimizeInfo(java.util.Map<String,Boolean> p0) { }
}

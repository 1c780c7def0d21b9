// Stand-in for the Qumeng ad SDK (no served artifact): only the members the app calls.
package com.qumeng.advlib.api;

public class AiClkAdManager {
    public static String getSdkVersion() { return null; }
    public static com.qumeng.advlib.api.AiClkAdManager getInstance() { return null; }
    public com.qumeng.advlib.core.IMultiAdRequest createAdRequest() { return null; }
    public static void init(com.qumeng.advlib.core.QMConfig p0) { }
    public static void setPersonalRecommend(boolean p0) { }
    public static void closeInteractionAd(com.qumeng.advlib.core.IMultiAdObject p0) { }
}

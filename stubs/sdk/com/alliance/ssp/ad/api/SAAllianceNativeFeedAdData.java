// Stand-in for the Alliance SSP ad SDK (no served artifact): only the members the app calls.
package com.alliance.ssp.ad.api;

/**
 * Every getter returns null, except getECPM, which always gives "0", and getImgUrl, which gives a
 * new empty list; registerPACAViews and destroy do nothing.
 */
public class SAAllianceNativeFeedAdData {
    public String getECPM() { return "0"; }
    public void registerPACAViews(android.app.Activity p0, android.widget.FrameLayout p1, java.util.ArrayList<android.view.View> p2, Object p3) { }
    public android.graphics.Bitmap getLogoBitmap(android.content.Context p0) { return null; }
    public com.alliance.ssp.ad.api.NMPlayerView getNmApAdVideo(android.content.Context p0) { return null; }
    public String getTitle() { return null; }
    public String getDesc() { return null; }
    public java.util.List<String> getImgUrl() { return new java.util.ArrayList<>(); }
    public String getIconUrl() { return null; }
    public String getAppPublisher() { return null; }
    public String getVersionName() { return null; }
    public String getPrivacyUrl() { return null; }
    public String getPermissionUrl() { return null; }
    public String getApkName() { return null; }
    public void destroy() { }
}

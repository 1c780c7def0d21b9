// Stand-in for the Beizi ad SDK (no served artifact): only the members the app calls.
package com.beizi.fusion;

public class NativeAd {
    public android.view.View getView() { return null; }
    public NativeAd(android.content.Context p0, String p1, com.beizi.fusion.NativeAdListener p2, long p3, int p4) { }
    public void loadAd(float p0, int p1) { }
    public int getECPM() { return 0; }
    public NativeAd(android.content.Context p0, String p1, Object p2, long p3, int p4) { }
    public void loadAd(int p0, int p1) { }
    public void sendWinNotificationWithInfo(java.util.Map<String,String> p0) { }
    public void sendLossNotificationWithInfo(java.util.Map<String,String> p0) { }
    public void destroy() { }
}

// Stand-in for the Qumeng ad SDK (no served artifact): only the members the app calls.
package com.qumeng.advlib.core;

public class IMultiAdObject {
    public int getECPM() { return 0; }
    public java.util.List<String> getImageUrls() { return null; }
    public String getTitle() { return null; }
    public String getDesc() { return null; }
    public String getIdeaId() { return null; }
    public String getQMLogo() { return null; }
    public int getMaterialType() { return 0; }
    public int getInteractionType() { return 0; }
    public String getAppName() { return null; }
    public String getAppInformation() { return null; }
    public String getAppLogoUrl() { return null; }
    public void showSplashView(android.view.ViewGroup p0, Object p1) { }
    public void showRewardVideo(android.app.Activity p0, Object p1) { }
    public void setADStateListener(Object p0) { }
    public void bindView(android.view.ViewGroup p0, Object p1) { }
    public String getRequestId() { return null; }
    public void bindEvent(android.view.ViewGroup p0, java.util.List<android.view.View> p1, Object p2) { }
    public android.view.View getVideoView(android.content.Context p0) { return null; }
    public void setOnMediaStateListener(Object p0) { }
    public void destroy() { }
    public void winNotice(int p0) { }
    public void lossNotice(int p0, String p1, String p2) { }
    public void showInteractionAd(android.app.Activity p0, Object p1) { }
    public interface SplashEventListener {
        void onObShow();
        void onObClicked();
        void onObSkip();
        void onObTimeOver();
    }
    public interface ADStateListener {
        void onAdEvent(int p0, android.os.Bundle p1);
    }
    public interface ADEventListener {
        void onADExposed();
        void onAdClick();
        void onAdFailed(String p0);
    }
    public interface MediaStateListener {
        void onVideoCompleted();
        void onVideoPause();
        void onVideoReady();
        void onVideoResume();
        void onVideoStart();
        void onVideoStop();
    }
}

// Stand-in for the Alliance SSP ad SDK (no served artifact): only the members the app calls.
package com.alliance.ssp.ad.api;

public class NMPlayerView extends android.widget.FrameLayout {
    public NMPlayerView(android.content.Context context) {
        super(context);
    }

    public void setNMApAdNativeVideoviewListener(Object p0) { }
    public interface NMAPAdNativeVideoViewListener {
        void onVideoLoading();
        void onVideoReady();
        void onVideoStart();
        void onVideoPause();
        void onVideoResume();
        void onVideoCompleted();
        void onVideoStop();
        void onVideoError(int p0);
    }
}

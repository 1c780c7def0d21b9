// Stand-in for the Alliance SSP ad SDK (no served artifact): only the members the app calls.
package com.alliance.ssp.ad.api.expressfeed;

public interface SAExpressFeedAdVideoListener {
    void onVideoStartPlay();
    void onVideoComplete();
    void onVideoLoad();
    void onVideoError(int p0, String p1);
    void onVideoPause();
    void onVideoResume();
}

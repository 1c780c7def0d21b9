// Stand-in for the PTG ad SDK (no served artifact): only the members the app calls.
package com.ptg.adsdk.lib.interf;

public interface PtgVideoAdListener {
    void onVideoStart();
    void onVideoPause();
    void onVideoResume();
    void onVideoError(int p0, String p1);
    void onVideoComplete();
    void onVideoProgressUpdate(long p0, long p1);
}

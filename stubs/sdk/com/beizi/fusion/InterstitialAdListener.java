// Stand-in for the Beizi ad SDK (no served artifact): only the members the app calls.
package com.beizi.fusion;

public interface InterstitialAdListener {
    void onAdShow();
    void onAdDismiss();
    void onAdLoaded();
    void onAdFailed(String p0);
    void onAdClick();
}

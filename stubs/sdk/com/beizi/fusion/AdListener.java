// Stand-in for the Beizi ad SDK (no served artifact): only the members the app calls.
package com.beizi.fusion;

public interface AdListener {
    void onAdShow();
    void onAdLoaded();
    void onAdFailed(String p0);
    void onAdClick();
    void onAdDismiss();
}

/*
 * Interstitial ad events: load, show, click, close, and errors by position.
 */
package ads.callback;

public interface InterstitialCallback {
    void onShow();
    void onClick();
    void onClose();
    void onError(String posId, String err);
    void onLoad();
}

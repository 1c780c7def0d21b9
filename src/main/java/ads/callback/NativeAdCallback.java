/*
 * Native ad events: load, show, click, and errors tagged by position id.
 */
package ads.callback;

public interface NativeAdCallback {
    void onShow();
    void onClick();
    void onLoad();
    void onError(String posId, String err);
}

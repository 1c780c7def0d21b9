/*
 * Adds load and error to RenderNativeCallback, whose show and click it redeclares.
 */
package ads.callback;

/**
 * Lifecycle events of a self-rendered native ad.
 */
public interface NativeAdListener2 extends RenderNativeCallback {
    void onLoad();

    void onShow();

    void onClick();

    void onError(String posId, String err);
}

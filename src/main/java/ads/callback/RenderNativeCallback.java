/*
 * Two-method callback contract for show and click events.
 */
package ads.callback;

/**
 * Exposure and click of a native ad that the SDK renders into the app's container.
 */
public interface RenderNativeCallback {
    void onShow();

    void onClick();
}

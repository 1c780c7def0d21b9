/*
 * Callbacks through which the splash loader reports load, exposure, click, error and close.
 */
package ad.splash;

public interface SplashAdListener2 {

    void onLoad();

    void onExposure(int type, String url);

    void onError(String errorCode, String errorMessage);

    void onClick(int type, String url);

    void onClose();
}

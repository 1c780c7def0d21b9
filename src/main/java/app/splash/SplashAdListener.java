/*
 * Callbacks through which splash ad loading and display report their outcomes.
 */
package app.splash;

public interface SplashAdListener {

    void onLoad();

    void onClose();

    void onError(String code, String message);

    void onWarning(int p, String message);

    void onStatus(int p, String message);

}

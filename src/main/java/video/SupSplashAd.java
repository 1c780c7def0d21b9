/*
 * Holds the two settings a source applies to its splash loader. These are the load timeout, which
 * is 0 until set, and whether the skip button shows, which is on by default.
 */
package video;

import ad.splash.SplashAdLoader;

/**
 * The ad server's own splash ad as the "sup" source loads it: a splash loader with the load
 * timeout and skip button the source sets.
 */
public class SupSplashAd extends SplashAdLoader {
    public int timeout;
    public boolean skipButtonEnabled = true;

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setSkipButtonEnabled(boolean skipButtonEnabled) {
        this.skipButtonEnabled = skipButtonEnabled;
    }
}

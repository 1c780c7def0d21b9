/*
 * Called with a push token and the source string that produced it.
 */
package app.galroren.core;

public interface TokenListener {
    void onTokenReceived(String token, String source);
}

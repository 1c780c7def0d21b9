/*
 * Called with a push token and the provider string it came from.
 */
package app.galroren.core;

public interface ProviderEventListener {
    void onTokenReceived(String token, String provider);
}

/*
 * Checks a connection's hostname by passing the name and SSL session to the default verifier of
 * HttpsURLConnection, and returns its answer unchanged.
 */
package com.dravovex.adsdk;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Verifier attached to GET connections; it defers to the platform default.
 */
class PluginHostnameVerifier implements HostnameVerifier {
    /**
     * Read once when the class loads, so a default set later through setDefaultHostnameVerifier
     * does not reach this verifier.
     */
    private static final HostnameVerifier SYSTEM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public final PageHttpClient owner;

    public PluginHostnameVerifier(PageHttpClient owner) {
        this.owner = owner;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return SYSTEM_VERIFIER.verify(hostname, session);
    }
}

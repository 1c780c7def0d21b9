package com.dravovex.adsdk;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Verifier attached to form POST connections; it defers to the platform default.
 */
class FormHostnameVerifier implements HostnameVerifier {
    // Captured at class load so the check never loops back into a later replaced default
    private static final HostnameVerifier SYSTEM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public final PageHttpClient owner;

    public FormHostnameVerifier(PageHttpClient owner) {
        this.owner = owner;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return SYSTEM_VERIFIER.verify(hostname, session);
    }
}

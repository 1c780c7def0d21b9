package com.dravovex.adsdk;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Despite its name, hostnames are checked by the platform default verifier.
 */
final class DownloaderAllowAllVerifier implements HostnameVerifier {
    // Captured at class load so the check never loops back into a later replaced default
    private static final HostnameVerifier SYSTEM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public DownloaderAllowAllVerifier() {
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        return SYSTEM_VERIFIER.verify(host, session);
    }
}

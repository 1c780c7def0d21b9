package com.dravovex.adsdk;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Downloader verifier; defers to the platform default captured at class load.
 */
class DownloaderHostnameVerifier implements HostnameVerifier {
    // Captured at class load so the check never loops back into a later replaced default
    private static final HostnameVerifier SYSTEM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public final SimpleFileDownloader owner;

    public DownloaderHostnameVerifier(SimpleFileDownloader owner) {
        this.owner = owner;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return SYSTEM_VERIFIER.verify(hostname, session);
    }
}

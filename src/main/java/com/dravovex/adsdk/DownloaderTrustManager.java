/*
 * Checks certificate chains for downloads by handing each client and server check to the
 * platform's default X509 trust manager, which is looked up fresh on every call. No issuer list is
 * advertised. Any lookup failure surfaces as a CertificateException, so the handshake fails rather
 * than the chain going unchecked.
 */
package com.dravovex.adsdk;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class DownloaderTrustManager implements X509TrustManager {
    public DownloaderTrustManager() {
    }

    // Looks up the platform's default trust manager to validate certificate chains
    private static X509TrustManager systemTrustManager() throws CertificateException {
        try {
            // Passing a null KeyStore makes the factory load the platform's default trust anchors.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        // Reached when the factory yields no X509 manager; the check then fails instead of
        // accepting the chain.
        throw new CertificateException("No system X509TrustManager available");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // An empty array, not null; it lists no issuers and does not change how chains are
        // checked.
        return new X509Certificate[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
        systemTrustManager().checkClientTrusted(x509Certificates, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
        systemTrustManager().checkServerTrusted(x509Certificates, authType);
    }
}

/*
 * Builds the trust manager and TLS socket factory of the platform's default trust store on first
 * use, and keeps them, so every caller shares one instance of each. Both getters are static
 * synchronized, so concurrent first calls still create each object once. sslSocketFactory calls
 * trustManager while holding the same class lock, which works because the lock is reentrant.
 */
package httpclient;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS of the shared HTTP client: the system's trusted certificates.
 */
public abstract class ApiUrls {

    private static X509TrustManager trustManager;
    private static SSLSocketFactory socketFactory;

    public static synchronized X509TrustManager trustManager() {
        if (trustManager == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trusted
                // certificates.
                factory.init((KeyStore) null);
                // Keeps the last X509 manager found. If there is none, the field stays null and
                // the next call tries again.
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) manager;
                    }
                }
            } catch (Exception e) {
                // Any setup failure becomes an unchecked exception and nothing is cached, so a
                // later call retries.
                throw new IllegalStateException(e);
            }
        }
        return trustManager;
    }

    public static synchronized SSLSocketFactory sslSocketFactory() {
        if (socketFactory == null) {
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                // Passing null for the key managers means no client certificate is offered; a new
                // SecureRandom seeds the context.
                context.init(null, new TrustManager[]{trustManager()}, new SecureRandom());
                socketFactory = context.getSocketFactory();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return socketFactory;
    }
}

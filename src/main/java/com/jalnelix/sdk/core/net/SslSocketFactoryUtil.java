/*
 * Builds a TLS socket factory that checks servers against the platform's default trust store.
 */
package com.jalnelix.sdk.core.net;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * HTTPS 连接工厂，使用系统信任的证书
 */
public class SslSocketFactoryUtil {

    public static SSLSocketFactory createSSLSocketFactory() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = factory.getTrustManagers();
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers offer no client certificate, and a null SecureRandom lets the
            // provider pick its default.
            context.init(null, trustManagers, null);
            return context.getSocketFactory();
        } catch (Exception e) {
            // Any setup failure surfaces as an unchecked exception that wraps the cause.
            throw new IllegalStateException(e);
        }
    }
}

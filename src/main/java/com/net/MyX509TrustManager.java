/*
 * Wraps the platform's default X509 trust manager. Every client and server certificate check and
 * the issuer list are forwarded to it, so TLS validation follows the system trust store.
 */
package com.net;

import android.content.Context;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 证书校验交给系统默认的 X509TrustManager
 */
public class MyX509TrustManager implements X509TrustManager {

    private X509TrustManager mDefault;

    public MyX509TrustManager(Context context) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                // If several X509 managers are returned, the last one is kept.
                if (manager instanceof X509TrustManager) {
                    mDefault = (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            // Failing to get the default algorithm or trust store makes construction fail.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        mDefault.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Throws CertificateException when the chain does not verify, which ends the handshake.
        mDefault.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return mDefault.getAcceptedIssuers();
    }
}

package com.obvalio.commongroup.Utils.helper;

import android.content.Context;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS setup for the API clients: trusts the certificates in the raw resources listed in ids, or
 * the system's trusted CAs when ids is empty.
 */
public class SslUtils {

    /**
     * Raw resource ids of the pinned certificates (X.509, PEM or DER).
     */
    public static int[] ids = {};

    public static SSLSocketFactory createSocketFactory(Context context, int[] certIds) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers and a null random source take the defaults, so no client
            // certificate is sent.
            sslContext.init(null, new TrustManager[]{trustManager(context, certIds)}, null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException("TLS setup failed", e);
        }
    }

    /**
     * The trust manager behind createSocketFactory, for OkHttp's sslSocketFactory(factory, trustManager).
     */
    public static X509TrustManager trustManager(Context context, int[] certIds) {
        try {
            KeyStore keyStore = null;
            // With no ids the key store stays null, and tmf.init(null) falls back to the system
            // CAs.
            if (certIds.length > 0) {
                keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // load(null, null) creates an empty store; it must run before any entry is added.
                keyStore.load(null, null);
                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                for (int i = 0; i < certIds.length; i++) {
                    try (InputStream in = context.getResources().openRawResource(certIds[i])) {
                        // The aliases cert0, cert1 and so on follow the array order. One file that
                        // fails to parse ends the whole setup.
                        keyStore.setCertificateEntry("cert" + i, factory.generateCertificate(in));
                    }
                }
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            // The cast relies on the default factory listing its X509 trust manager first.
            return (X509TrustManager) tmf.getTrustManagers()[0];
        } catch (Exception e) {
            throw new IllegalStateException("TLS setup failed", e);
        }
    }

    public static HostnameVerifier hostnameVerifier() {
        // The platform's default verifier, which checks the host name against the certificate.
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}

/*
 * Builds TLS trust from the certificate files bundled under the assets folder "ssl", so
 * connections accept only servers whose chain leads to one of those certificates. Both public
 * methods start from trustManagers, which loads each .cer, .crt or .pem file into a fresh
 * in-memory key store and wraps it in a TrustManagerFactory. getSSLSocketFactory turns that into a
 * TLS socket factory, and getTrustManager picks its X.509 manager, the pair HTTP clients usually
 * take together. Each call reads the assets again, and every failure ends in null rather than an
 * exception.
 */
package com.ixnevex.fc.android.sdk.core.ssl;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Certificate pinning for the app's own server: when needSSL is set, clients trust the
 * certificates shipped in assets/ssl/ (*.cer, *.crt, *.pem) instead of the system ones.
 */
public class SSLHelper {

    private static final String TAG = "SSLHelper";
    private static final String DIR = "ssl";

    /**
     * This class never reads the flag itself, so callers decide whether to use the factory.
     */
    public static boolean needSSL = false;

    /**
     * A socket factory trusting the shipped certificates; null when there are none or one cannot
     * be read.
     */
    public static SSLSocketFactory getSSLSocketFactory(Context context) {
        TrustManagerFactory tmf = trustManagers(context);
        if (tmf == null) {
            return null;
        }
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and null randomness takes
            // the default source.
            sslContext.init(null, tmf.getTrustManagers(), null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            Log.e(TAG, "no TLS context", e);
            return null;
        }
    }

    /**
     * The trust manager that goes with getSSLSocketFactory; null in the same cases.
     */
    public static X509TrustManager getTrustManager(Context context) {
        TrustManagerFactory tmf = trustManagers(context);
        if (tmf == null) {
            return null;
        }
        // The first X509TrustManager found is returned, or null if the factory produced none.
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        return null;
    }

    private static TrustManagerFactory trustManagers(Context context) {
        if (context == null) {
            return null;
        }
        try {
            AssetManager assets = context.getAssets();
            String[] names = assets.list(DIR);
            if (names == null || names.length == 0) {
                return null;
            }
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // A key store must be loaded before entries can be set, and loading from null creates
            // it empty.
            keyStore.load(null, null);
            int count = 0;
            for (String name : names) {
                // Other files in the folder are skipped, and the match is case-sensitive, so
                // "server.CER" is ignored.
                if (!(name.endsWith(".cer") || name.endsWith(".crt") || name.endsWith(".pem"))) {
                    continue;
                }
                try (InputStream in = assets.open(DIR + "/" + name)) {
                    Certificate certificate = factory.generateCertificate(in);
                    // The file name becomes the alias, and names within one folder differ, so no
                    // entry overwrites another.
                    keyStore.setCertificateEntry(name, certificate);
                    count++;
                }
            }
            // A folder with no certificate files gives null here rather than a trust store that
            // would reject every server.
            if (count == 0) {
                return null;
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            return tmf;
        } catch (Exception e) {
            Log.e(TAG, "certificates unreadable", e);
            return null;
        }
    }
}

/*
 * On application start, builds an X.509 trust manager from a certificate bundled as a raw resource
 * and stores it on PermissionHelper. The certificate is parsed, placed as the only entry in an
 * in-memory key store, and passed to the platform's default TrustManagerFactory.
 */
package com.alvelor.top

import android.util.Log
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class MyApplication : Hilt_MyApplication() {
    override fun onCreate() {
        super.onCreate()
        Log.d("Certificate", "Initializing...")
        val certificateFactory = CertificateFactory.getInstance("X.509")
        var certificate : Certificate
        // use closes the resource stream even if parsing throws, and a parse failure aborts
        // onCreate.
        resources.openRawResource(R.raw.server).use { 
            certificate = certificateFactory.generateCertificate(it)
        }
        // Trust store holding only the bundled server certificate
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            // Loading with null arguments initializes an empty key store, which must happen before
            // entries can be added.
            load(null, null)
            setCertificateEntry("server", certificate)
        }
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply {
            init(keyStore)
        }
        // first throws if the factory returns no X509TrustManager.
        val x509TrustManager = trustManagerFactory.getTrustManagers().first { it is X509TrustManager } as X509TrustManager
        PermissionHelper.trustManager = x509TrustManager
    }
}

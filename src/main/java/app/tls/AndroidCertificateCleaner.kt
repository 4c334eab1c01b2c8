/*
 * Cleans a server certificate chain by delegating to X509TrustManagerExtensions.checkServerTrusted
 * with the hostname and returning the chain it produces. A CertificateException becomes an
 * SSLPeerUnverifiedException with the original as cause. Equality and hash code follow the
 * identity of the wrapped trust manager, so two cleaners over the same trust manager compare
 * equal.
 */
package app.tls

import android.net.http.X509TrustManagerExtensions
import app.certs.ChainCleaner
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class AndroidCertificateCleaner(
    private val trustManager: X509TrustManager,
    private val extensions: X509TrustManagerExtensions,
) : ChainCleaner() {
    @Throws(SSLPeerUnverifiedException::class)
    override fun cleanChain(
        hostname: String,
        chain: List<Certificate?>,
    ): List<Certificate?> {
        try {
            @Suppress("UNCHECKED_CAST")
            val certificateArray = (chain as List<X509Certificate?>).toTypedArray()

            @Suppress("DEPRECATION")
            return extensions.checkServerTrusted(certificateArray, "RSA", hostname)
        } catch (e: CertificateException) {
            val exception = SSLPeerUnverifiedException(e.message)
            exception.initCause(e)
            throw exception
        }
    }

    override fun equals(other: Any?): Boolean {
        // Compares the trust manager by reference; the extensions object plays no part.
        return other is AndroidCertificateCleaner && other.trustManager === trustManager
    }

    override fun hashCode(): Int {
        return System.identityHashCode(trustManager)
    }
}

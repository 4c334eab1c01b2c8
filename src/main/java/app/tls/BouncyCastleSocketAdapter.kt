/*
 * Implements SocketAdapter for BouncyCastle JSSE sockets. Only BCSSLSocket instances count as
 * supported, and ALPN availability comes from BouncyCastleSupport. Protocols are set by reading
 * the socket's parameters, replacing their application protocol list and writing them back. The
 * companion exposes one shared SocketAdapterFactory.
 */
package app.tls

import app.platform.BouncyCastleSupport
import app.platform.TlsPlatform
import okhttp3.Protocol
import org.bouncycastle.jsse.BCSSLSocket
import javax.net.ssl.SSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {
    override fun isSupported(sslSocket: SSLSocket): Boolean {
        return sslSocket is BCSSLSocket
    }

    override val supportsAlpn: Boolean
        get() = BouncyCastleSupport.isSupported

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Casts without checking, so callers must pass a supported socket; an empty result maps to
        // null.
        val protocol = (sslSocket as BCSSLSocket).getApplicationProtocol()
        return if (protocol == null || protocol == "") null else protocol
    }

    override fun configureProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol?>,
    ) {
        // Unsupported sockets are left untouched without error.
        if (isSupported(sslSocket)) {
            val bcSocket = sslSocket as BCSSLSocket
            val sslParameters = bcSocket.getParameters()
            sslParameters.setApplicationProtocols(TlsPlatform.alpnProtocolNames(protocols).toTypedArray())
            bcSocket.setParameters(sslParameters)
        }
    }

    companion object {
        fun factory(): SocketAdapterFactory {
            return BouncyCastleSocketAdapter.factory
        }

        private val factory: SocketAdapterFactory = BouncyCastleSocketFactory()
    }
}

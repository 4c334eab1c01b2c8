/*
 * Implements SocketAdapter for Conscrypt sockets through Conscrypt's static helpers, with ALPN
 * availability taken from ConscryptSupport. Reading the selected protocol and configuring both
 * check the socket first, returning null or doing nothing for other sockets. Configuring turns on
 * session tickets and sets the ALPN names. The companion hands out one shared factory.
 */
package app.tls

import app.platform.ConscryptSupport
import app.platform.TlsPlatform
import okhttp3.Protocol
import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket

class ConscryptSocketAdapter : SocketAdapter {
    override fun isSupported(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    override val supportsAlpn: Boolean
        get() = ConscryptSupport.isSupported

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return if (isSupported(sslSocket)) {
            Conscrypt.getApplicationProtocol(sslSocket)
        } else {
            null
        }
    }

    override fun configureProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol?>,
    ) {
        if (isSupported(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)
            Conscrypt.setApplicationProtocols(sslSocket, TlsPlatform.alpnProtocolNames(protocols).toTypedArray())
        }
    }

    companion object {
        fun factory(): SocketAdapterFactory {
            return ConscryptSocketAdapter.factory
        }

        private val factory: SocketAdapterFactory = ConscryptSocketFactory()
    }
}

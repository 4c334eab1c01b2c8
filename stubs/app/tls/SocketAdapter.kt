// Stand-ins for OkHttp's platform socket-adapter types of another OkHttp version than the served
// 4.12, under the names app.tls uses: only the members its adapters implement or call.
package app.tls

import okhttp3.Protocol
import javax.net.ssl.SSLSocket

interface SocketAdapter {
    val supportsAlpn: Boolean

    fun isSupported(sslSocket: SSLSocket): Boolean

    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol?>)
}

interface SocketAdapterFactory

class BouncyCastleSocketFactory : SocketAdapterFactory

class ConscryptSocketFactory : SocketAdapterFactory

/** The OpenSSLSocketImpl class found above a socket's class. */
class OpenSslSocket(val socketClass: Class<*>)

/*
 * Adapts SSL sockets to the Android 10 SSLSockets API for ALPN. It recognizes the sockets that API
 * supports, reads the negotiated application protocol, and on configuration enables session
 * tickets and writes the ALPN name list into the socket's parameters.
 */
package app.tls

import android.net.ssl.SSLSockets
import android.os.Build
import androidx.annotation.RequiresApi
import app.platform.TlsPlatform
import okhttp3.Protocol
import java.io.IOException
import javax.net.ssl.SSLSocket

@RequiresApi(29)
class Android29SocketAdapter : SocketAdapter {
    override fun isSupported(socket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(socket)
    }

    override val supportsAlpn: Boolean
        get() = TlsPlatform.isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        val negotiatedProtocol = socket.getApplicationProtocol()
        // An empty negotiated protocol is reported as null, the same as a missing one.
        return if (negotiatedProtocol == null || negotiatedProtocol == "") {
            null
        } else {
            negotiatedProtocol
        }
    }

    override fun configureProtocols(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol?>,
    ) {
        try {
            SSLSockets.setUseSessionTickets(socket, true)

            val sslParameters = socket.getSSLParameters()
            sslParameters.setApplicationProtocols(TlsPlatform.alpnProtocolNames(protocols).toTypedArray())
            socket.setSSLParameters(sslParameters)
        } catch (iae: IllegalArgumentException) {
            // An IllegalArgumentException from the platform calls is rethrown as an IOException
            // with the original as cause.
            throw IOException("Android internal error", iae)
        }
    }
}

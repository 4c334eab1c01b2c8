// OkHttp's platform checks (okhttp3.internal.platform, served) under the names app.tls uses.
package app.platform

import okhttp3.Protocol
import okhttp3.internal.platform.Platform

typealias BouncyCastleSupport = okhttp3.internal.platform.BouncyCastlePlatform

typealias ConscryptSupport = okhttp3.internal.platform.ConscryptPlatform

object TlsPlatform {
    val isAndroid: Boolean get() = Platform.isAndroid

    fun alpnProtocolNames(protocols: List<Protocol?>): List<String> = Platform.alpnProtocolNames(protocols.filterNotNull())
}

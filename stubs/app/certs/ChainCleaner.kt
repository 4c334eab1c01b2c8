// Stand-in for OkHttp's certificate chain cleaner of another OkHttp version (hostname first),
// under the name app.tls uses.
package app.certs

import java.security.cert.Certificate

abstract class ChainCleaner {
    abstract fun cleanChain(hostname: String, chain: List<Certificate?>): List<Certificate?>
}

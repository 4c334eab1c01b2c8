/*
 * Finds the class whose simple name is OpenSSLSocketImpl along a socket class's superclass chain,
 * starting with the class itself, and wraps it in OpenSslSocket. Reaching the top of the chain
 * without a match throws AssertionError.
 */
package app.tls

class OpenSslSocketCompanion {
    /** Walks up from [sslSocketClass] to the OpenSSLSocketImpl class and wraps it. */
    fun build(sslSocketClass: Class<*>): OpenSslSocket {
        var possibleClass: Class<*>? = sslSocketClass

        while (possibleClass != null && possibleClass.getSimpleName() != "OpenSSLSocketImpl") {
            possibleClass = possibleClass.getSuperclass()

            if (possibleClass == null) {
                throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $sslSocketClass")
            }
        }
        return OpenSslSocket(possibleClass!!)
    }
}

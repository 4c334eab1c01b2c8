package backend

/**
 * The backend replacement for the tests: started once (per class loader, in practice per JVM) and set as the
 * system property "backend.url", which api.ApiService reads when first touched: touch [server] before it.
 */
object TestBackend {
    val server: BackendServer = BackendServer.start().also { System.setProperty("backend.url", it.url) }
}

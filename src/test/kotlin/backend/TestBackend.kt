package backend

/**
 * The backend replacement for the tests: started once per class loader (each Robolectric sandbox has its own)
 * and set as the system property "backend.url", which api.ApiService reads when first touched: the sandbox's
 * ApiService is touched here, so it binds to this sandbox's server and not to the one another sandbox set last.
 */
object TestBackend {
    val server: BackendServer = BackendServer.start().also {
        System.setProperty("backend.url", it.url)
        api.ApiService.service
        // The photo CDN's pose pictures and Giphy's renditions: placeholders any sandbox's server draws alike.
        System.setProperty("photos.cdn.url", it.url)
        System.setProperty("giphy.media.url", it.url)
    }
}

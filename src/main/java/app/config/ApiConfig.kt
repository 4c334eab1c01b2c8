/*
 * Bundles an API key with the network session used for requests, which defaults to
 * FetchExecutorHolder, and a fixed JSON content type.
 */
package app.config

import giphy.core.ApiKeyConfig
import giphy.network.FetchExecutorHolder
import giphy.network.NetworkSession

class ApiConfig(
    val apiKey: String,
    val networkSession: NetworkSession = FetchExecutorHolder(),
    analyticsId: ApiKeyConfig = ApiKeyConfig(apiKey),
) {
    val content_type: String = "application/json"
}

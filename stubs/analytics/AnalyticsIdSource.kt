// Stand-in for the Giphy SDK's analytics id source (not served), under the name ApiKeyConfig uses:
// the given prefix followed by a random id.
package analytics

import java.util.UUID

class AnalyticsIdSource(prefix: String) {
    val value: String = prefix + UUID.randomUUID()
}

// Stand-in for the Giphy SDK's API client (not served), under the name GifDispatchTask uses: the
// network session it reports errors through.
package app.gif.async;

import giphy.network.FetchExecutorHolder;
import giphy.network.NetworkSession;

public final class GifClient {
    public final NetworkSession executors = new FetchExecutorHolder();
}

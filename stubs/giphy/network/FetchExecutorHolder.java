// Stand-in for the Giphy SDK's default network session (not served), under the name ApiConfig and
// GifDispatchTask use: the executor that hands results back on the main thread.
package giphy.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class FetchExecutorHolder implements NetworkSession {
    public final Executor callbackExecutor = new Handler(Looper.getMainLooper())::post;
}

/*
 * Process-wide holder, created lazily through getInstance, of a callback holder, a file listener
 * sink and a file watcher built over that sink. dispatch forwards an app event to the listener of
 * the PreviewComponent held as the executor's target.
 */
package app.analytics;

import app.tasks.CallbackHolder;

import com.flurry.sdk.b_2;

public final class NetworkManager {
    public static NetworkManager instance;
    public final CallbackHolder executor;
    public final FileWatcherHolder handler;
    public final FileListenerSink store;

    public NetworkManager() {
        this.executor = new CallbackHolder(9);
        // The sink is created first because the watcher is constructed around it.
        this.store = new FileListenerSink();
        this.handler = new FileWatcherHolder(this.store);
    }

    public final void dispatch(AppEvent event) {
        b_2 listener = ((PreviewComponent) this.executor.target).listener;
        // Events are dropped when no listener is set.
        if (listener != null) {
            listener.l(event);
        }
    }

    /**
     * Both the method and the block lock on NetworkManager.class, so concurrent first calls create
     * only one instance.
     */
    public static synchronized NetworkManager getInstance() {
        NetworkManager networkManager;
        synchronized (NetworkManager.class) {
            if (instance == null) {
                instance = new NetworkManager();
            }
            networkManager = instance;
        }
        return networkManager;
    }
}

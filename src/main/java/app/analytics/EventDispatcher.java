/*
 * A queue-backed dispatcher holding an indexed store, a block file, a listener set and keyed flag
 * state. Its constructor registers an ActivityTracker bound to this instance with the given
 * dispatcher. addListener only delegates to the parent queue.
 */
package app.analytics;

import app.collections.IndexedStore;
import app.support.BlockFile;

import com.flurry.sdk.a_2;
import com.flurry.sdk.d_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class EventDispatcher extends QueueBase {
    public final IndexedStore queue = new IndexedStore(11);
    public final BlockFile handler = new BlockFile(19);
    public final a_2 listeners = new a_2();
    public KeyedFlags state = null;
    public final AtomicBoolean started = new AtomicBoolean(false);

    public EventDispatcher(d_2 dispatcher) {
        ActivityTracker tracker = new ActivityTracker(this, 0);
        // The field starts as null and is replaced here before the tracker is registered with the
        // dispatcher.
        this.state = new KeyedFlags();
        dispatcher.k(tracker);
    }

    @Override
    public final void addListener(Consumer consumer) {
        super.addListener(consumer);
    }
}

/*
 * Phantom reference to a TrackedObject, enqueued on the given queue once that object becomes
 * phantom-reachable, carrying the shared set and a no-op cleanup action.
 */
package app.mlkit;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class CleanupReference extends PhantomReference {
    public final Set pending;
    public final Runnable cleanup;

    public CleanupReference(TrackedObject obj, ReferenceQueue referenceQueue, Set set) {
        super(obj, referenceQueue);
        this.pending = set;
        this.cleanup = NoOpRunnable.NO_OP;
    }
}

/*
 * Runnable that drains a ReferenceQueue while the tracked set is non-empty. Each dequeued
 * CleanupReference runs its cleanup only if removing it from its pending set succeeds, so a
 * reference already handled elsewhere is skipped. Interruptions are swallowed and the loop
 * continues.
 */
package app.mlkit;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class ReferenceCleaner implements Runnable {
    public final ReferenceQueue referenceQueue;
    public final Set references;

    public ReferenceCleaner(ReferenceQueue referenceQueue, Set set) {
        this.referenceQueue = referenceQueue;
        this.references = set;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReferenceQueue referenceQueue = this.referenceQueue;
        // The emptiness check happens only between blocking removes, so the loop notices an
        // emptied set only after the next reference is dequeued.
        while (!this.references.isEmpty()) {
            try {
                CleanupReference cleanupReference = (CleanupReference) referenceQueue.remove();
                // A failed remove means the reference is no longer pending, so its cleanup is not
                // run again.
                if (!cleanupReference.pending.remove(cleanupReference)) {
                    continue;
                }
                cleanupReference.clear();
                cleanupReference.cleanup.run();
            } catch (InterruptedException unused) {
            }
        }
    }
}

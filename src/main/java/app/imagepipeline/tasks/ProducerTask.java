/*
 * Runs one of several small actions picked by the integer kind given at construction, reading its
 * two untyped arguments with casts that depend on that kind. a() does the work: cancelling a
 * fetch, raising a cancellation flag, calling a() on a w1_2, or removing a consumer pair from an
 * f1_2 group and then notifying the remaining callbacks. c(), b() and d() act only for kind 6,
 * where each forwards one of the group's current callback lists. All three fields are final and
 * set once by either constructor.
 */
package app.imagepipeline.tasks;

import android.os.Looper;
import android.util.Pair;

import com.facebook.imagepipeline.producers.c_2;
import com.facebook.imagepipeline.producers.d_2;
import com.facebook.imagepipeline.producers.e_2;
import com.facebook.imagepipeline.producers.f1_2;
import com.facebook.imagepipeline.producers.i_2;
import com.facebook.imagepipeline.producers.q_2;
import com.facebook.imagepipeline.producers.w1_2;
import com.facebook.imagepipeline.producers.y1_2;

import app.valrolix.coroutines.n0_2;

import fi.f_2;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import ki.j_2;

public final class ProducerTask extends e_2 {
    /**
     * Selects the branch in a() and in the three notification methods; any value outside 0 to 9
     * falls to the default branch, which reads firstArg as a w1_2 and secondArg as a y1_2.
     */
    public final int kind;
    /**
     * Meaning depends on kind: the fetch to cancel for 0, a flag for 1 and 7, a Pair key for 6,
     * and the w1_2 whose a() is called for 2 to 5 and the default.
     */
    public final Object firstArg;
    public final Object secondArg;

    @Override
    public final void a() {
        int i = this.kind;
        Object obj = this.firstArg;
        ArrayList lowPriorityCallbacks = null;
        switch (i) {
            case 0:
                if (n0_2.b(Looper.myLooper(), Looper.getMainLooper())) {
                    // never cancel on the main thread; hand it to the fetcher's executor
                    Executor executor = ((NetworkFetcher) this.secondArg).cancellationExecutor;
                    executor.execute(new b6.d_2((f_2) obj, 2));
                    return;
                }
                ((j_2) ((f_2) obj)).cancel();
                return;
            case 1:
                ((AtomicBoolean) obj).set(true);
                return;
            case 2:
                ((w1_2) obj).a();
                return;
            case 3:
                ((w1_2) obj).a();
                return;
            case 4:
                ((w1_2) obj).a();
                return;
            case 5:
                ((w1_2) obj).a();
                return;
            case 6:
                boolean remove;
                ArrayList firstCallbacks;
                ArrayList secondCallbacks;
                ArrayList thirdCallbacks;
                d_2 pendingContext;
                f1_2 group = (f1_2) this.secondArg;
                // The removal and the snapshot of callback lists happen under the group's lock;
                // the callbacks are delivered only after the lock is released, so callback code
                // never runs while holding it.
                synchronized (group) {
                    remove = group.b.remove((Pair) obj);
                    if (remove) {
                        // If the removed pair was the last one, only the group's context f is
                        // captured for the handling below; otherwise the three refreshed lists are
                        // collected. Example: with two pairs, removing one leaves one, so k(), l()
                        // and j() are taken and pendingContext stays null.
                        if (group.b.isEmpty()) {
                            pendingContext = group.f;
                            firstCallbacks = null;
                            secondCallbacks = null;
                            thirdCallbacks = null;
                        } else {
                            firstCallbacks = group.k();
                            secondCallbacks = group.l();
                            thirdCallbacks = group.j();
                            pendingContext = null;
                        }
                    } else {
                        pendingContext = null;
                        firstCallbacks = null;
                        secondCallbacks = null;
                        thirdCallbacks = null;
                    }
                }
                // Each list is null when the pair was absent or the group emptied, and the d_2
                // helpers then receive null.
                d_2.c(firstCallbacks);
                d_2.d(secondCallbacks);
                d_2.b(thirdCallbacks);
                if (pendingContext != null) {
                    // e() is called when h.c is false or pendingContext.g() is true; otherwise the
                    // context is lowered to LOW priority instead.
                    if (!group.h.c || pendingContext.g()) {
                        pendingContext.e();
                    } else {
                        k8.f_2 priority = k8.f_2.LOW;

                        // The priority change and the copy of list l happen under the context's
                        // lock; the copy is made only when the priority actually changes, so a
                        // context already at LOW passes null to d_2.d.
                        synchronized (pendingContext) {
                            if (priority != pendingContext.i) {
                                pendingContext.i = priority;
                                lowPriorityCallbacks = new ArrayList(pendingContext.l);
                            }
                        }
                        d_2.d(lowPriorityCallbacks);
                    }
                }
                // c() runs on the pair's first element only when this call actually removed the
                // pair, so a repeated removal does nothing here.
                if (remove) {
                    ((c_2) ((q_2) ((Pair) obj).first)).c();
                    return;
                }
                return;
            case 7:
                ((AtomicBoolean) obj).set(true);
                return;
            case 8:
                a.a_2.s(this.secondArg);
                throw null;
            case 9:
                // Kind 9 calls c() on owner.b only when owner.m() returns true.
                i_2 owner = (i_2) this.secondArg;
                if (owner.m()) {
                    ((c_2) owner.b).c();
                    return;
                }
                return;
            default:
                // pending.a() runs first, and only then is pending handed to h on secondArg's
                // field b.
                w1_2 pending = (w1_2) obj;
                pending.a();
                ((y1_2) this.secondArg).b.h(pending);
                return;
        }
    }

    /**
     * c(), b() and d() each act only for kind 6, forwarding the group's freshly built lists k(),
     * j() and l() respectively; for every other kind they do nothing.
     */
    @Override
    public final void c() {
        switch (this.kind) {
            case 6:
                d_2.c(((f1_2) this.secondArg).k());
                break;
        }
    }

    @Override
    public final void b() {
        switch (this.kind) {
            case 6:
                d_2.b(((f1_2) this.secondArg).j());
                break;
        }
    }

    @Override
    public final void d() {
        switch (this.kind) {
            case 6:
                d_2.d(((f1_2) this.secondArg).l());
                break;
        }
    }

    public ProducerTask(int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Sets the same fields with the parameters in reversed order: secondArg, then firstArg, then
     * kind.
     */
    public ProducerTask(Object secondArg, Object firstArg, int kind) {
        this.kind = kind;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
    }
}

/*
 * Base for runners that queue callables on a shared SerialExecutor, so at most one runs at a time
 * per runner, and report results through a Play services Task. runTask requires refCount above
 * zero. It returns an already-cancelled task if the caller's token is cancelled. Otherwise it
 * pairs a new internal token source with a TaskCompletionSource tied to that source's token, then
 * queues the work.
 */
package app.mlkit;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseTaskRunner {
    public final AtomicInteger refCount = new AtomicInteger(0);
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final SerialExecutor serialExecutor = new SerialExecutor();

    public final Task runTask(Executor executor, Callable callable, CancellationToken cancellationToken) {
        Preconditions.checkState(this.refCount.get() > 0);
        if (cancellationToken.isCancellationRequested()) {
            return Tasks.forCanceled();
        }
        // The internal source's token is given to the completion source, so cancelling that source
        // cancels the returned task; the wrapping executor and runnable both receive the source.
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource(cancellationTokenSource.getToken());
        CancellingExecutor cancellingExecutor = new CancellingExecutor(executor, cancellationToken, cancellationTokenSource, taskCompletionSource);
        CancellableCallRunnable cancellableCallRunnable = new CancellableCallRunnable(this, cancellationToken, cancellationTokenSource, callable, taskCompletionSource);
        SerialExecutor serialExecutor = this.serialExecutor;
        serialExecutor.execute(cancellableCallRunnable, cancellingExecutor);
        return taskCompletionSource.getTask();
    }
}

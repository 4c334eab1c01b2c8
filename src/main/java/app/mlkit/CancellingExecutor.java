/*
 * Executor wrapper that forwards each runnable to the delegate. If the delegate throws a
 * RuntimeException, such as on rejection, the task is settled at once: it is cancelled when
 * cancellation was already requested and failed with that exception otherwise.
 */
package app.mlkit;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class CancellingExecutor implements Executor {
    public final Executor executor;
    public final CancellationToken token;
    public final CancellationTokenSource tokenSource;
    public final TaskCompletionSource taskSource;

    public CancellingExecutor(Executor executor, CancellationToken cancellationToken, CancellationTokenSource cancellationTokenSource, TaskCompletionSource taskCompletionSource) {
        this.executor = executor;
        this.token = cancellationToken;
        this.tokenSource = cancellationTokenSource;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void execute(Runnable runnable) {
        try {
            this.executor.execute(runnable);
        } catch (RuntimeException e) {
            if (this.token.isCancellationRequested()) {
                this.tokenSource.cancel();
            } else {
                this.taskSource.setException(e);
            }
            // Rethrowing lets the caller see the rejection as well.
            throw e;
        }
    }
}

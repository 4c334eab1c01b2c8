/*
 * Runs a Callable for a BaseTaskRunner while honouring a cancellation token: whenever cancellation
 * has been requested at a checkpoint, tokenSource.cancel() is called in place of completing the
 * task. Before the call, a runner whose closed flag is false is treated as a FaceDetector, the
 * result of its native detector's zzd is stored in thick under the detector lock, and closed is
 * set to true so later tasks skip this step until ReleaseRunnable clears it.
 */
package app.mlkit;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.common.MlKitException;

import face.FaceDetector;

import java.util.concurrent.Callable;

public final class CancellableCallRunnable implements Runnable {
    public final Callable callable;
    public final BaseTaskRunner owner;
    public final CancellationToken token;
    public final CancellationTokenSource tokenSource;
    public final TaskCompletionSource taskSource;

    public CancellableCallRunnable(BaseTaskRunner baseTaskRunner, CancellationToken cancellationToken, CancellationTokenSource cancellationTokenSource, Callable callable, TaskCompletionSource taskCompletionSource) {
        this.owner = baseTaskRunner;
        this.token = cancellationToken;
        this.tokenSource = cancellationTokenSource;
        this.callable = callable;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void run() {
        BaseTaskRunner baseTaskRunner = this.owner;
        CancellationToken cancellationToken = this.token;
        CancellationTokenSource cancellationTokenSource = this.tokenSource;
        Callable callable = this.callable;
        TaskCompletionSource taskCompletionSource = this.taskSource;
        // Checked first so a task cancelled while queued does no work at all.
        if (cancellationToken.isCancellationRequested()) {
            cancellationTokenSource.cancel();
            return;
        }
        try {
            Object result;
            try {
                if (!baseTaskRunner.closed.get()) {
                    FaceDetector faceDetector = (FaceDetector) baseTaskRunner;
                    synchronized (faceDetector) {
                        faceDetector.thick = faceDetector.nativeDetector.zzd();
                    }
                    baseTaskRunner.closed.set(true);
                }
                if (cancellationToken.isCancellationRequested()) {
                    cancellationTokenSource.cancel();
                    return;
                }
                result = callable.call();
            } catch (RuntimeException e) {
                // The wrapped exception is caught by the outer handler below, which checks
                // cancellation once more before failing the task; checked exceptions reach it
                // unwrapped.
                throw new MlKitException(MlKitException.INTERNAL, "Internal error has occurred when executing ML Kit tasks", e);
            }
            if (cancellationToken.isCancellationRequested()) {
                cancellationTokenSource.cancel();
            } else {
                taskCompletionSource.setResult(result);
            }
        } catch (Exception e2) {
            if (cancellationToken.isCancellationRequested()) {
                cancellationTokenSource.cancel();
            } else {
                taskCompletionSource.setException(e2);
            }
        }
    }
}

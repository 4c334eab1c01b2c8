/*
 * Runs a Callable and completes a TaskCompletionSource with its outcome: the result on success, an
 * MlKitException as thrown, and any other Exception wrapped as an INTERNAL MlKitException; an
 * Error escapes and leaves the task incomplete.
 */
package app.mlkit;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.common.MlKitException;

import java.util.concurrent.Callable;

public final class CallableTaskRunnable implements Runnable {
    public final Callable callable;
    public final TaskCompletionSource taskSource;

    public CallableTaskRunnable(Callable callable, TaskCompletionSource taskCompletionSource) {
        this.callable = callable;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void run() {
        Object obj;
        try {
            obj = this.callable.call();
        } catch (MlKitException e) {
            this.taskSource.setException(e);
            return;
        } catch (Exception e2) {
            TaskCompletionSource taskCompletionSource = this.taskSource;
            taskCompletionSource.setException(new MlKitException(MlKitException.INTERNAL, "Internal error has occurred when executing ML Kit tasks", e2));
            return;
        }
        // setResult sits outside the try, so a failure there is not reported as the callable's
        // error.
        this.taskSource.setResult(obj);
    }
}

/*
 * Lazily creates one shared MlHandler whose zza field is built from the looper of a started
 * HandlerThread named MLHandler, with priority value 9. getInstance builds it under lock on the
 * first call and returns the same object afterwards. runOnBackground does not use that handler: it
 * hands a CallableTaskRunnable to MainThreadExecutor.INSTANCE and returns the completion source's
 * task.
 */
package app.mlkit;

import android.os.HandlerThread;
import android.os.Looper;

import com.google.android.gms.internal.mlkit_common.zza;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

public final class MlHandler {
    public static MlHandler instance;
    public final zza handler;
    public static final Object lock = new Object();

    public static MlHandler getInstance() {
        MlHandler mlHandler;
        synchronized (lock) {
            if (instance == null) {
                HandlerThread handlerThread = new HandlerThread("MLHandler", 9);
                handlerThread.start();
                instance = new MlHandler(handlerThread.getLooper());
            }
            mlHandler = instance;
        }
        return mlHandler;
    }

    public static Task runOnBackground(Callable callable) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        MainThreadExecutor.INSTANCE.execute(new CallableTaskRunnable(callable, taskCompletionSource));
        return taskCompletionSource.getTask();
    }

    public MlHandler(Looper looper) {
        this.handler = new zza(looper);
    }
}

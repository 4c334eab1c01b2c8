/*
 * Single-instance Executor that posts each runnable to MlHandler's handler and returns without
 * waiting.
 */
package app.mlkit;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {
    INSTANCE;

    @Override
    public final void execute(Runnable runnable) {
        MlHandler.getInstance().handler.post(runnable);
    }
}

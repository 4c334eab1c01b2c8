/*
 * A SerialExecutor built with a null first argument and true, whose submit and execute pass
 * straight to the parent and are final.
 */
package app.analytics;

import java.util.concurrent.Future;

public abstract class BaseExecutor extends SerialExecutor {
    public BaseExecutor() {
        super(null, true);
    }

    @Override
    public final Future submit(Runnable runnable) {
        return super.submit(runnable);
    }

    @Override
    public final void execute(SwitchTask switchTask) {
        super.execute(switchTask);
    }
}

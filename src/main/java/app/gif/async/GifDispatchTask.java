/*
 * Reports a validation failure by posting a GifErrorNotifier to the client's callback executor, so
 * the handler runs on that executor rather than on the thread running this task. The task's
 * variant is mapped to a notifier variant, and run does nothing else.
 */
package app.gif.async;

import kotlin.jvm.internal.Intrinsics;
import giphy.network.FetchExecutorHolder;

public final class GifDispatchTask implements Runnable {
    public final GifClient gifClient;
    public final CompletionHandler completionHandler;

    // Selects which validation error gets reported to the handler.
    public final int variant;

    public GifDispatchTask(GifClient gifClient, CompletionHandler completionHandler, int variant) {
        this.variant = variant;
        this.gifClient = gifClient;
        this.completionHandler = completionHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int variant = this.variant;
        CompletionHandler completionHandler = this.completionHandler;
        GifClient gifClient = this.gifClient;
        // The mapping is reversed: 0 yields notifier 2 (gifIds must not be empty), 1 yields
        // notifier 1, and any other value yields notifier 0; notifiers 1 and 0 both report gifId
        // must not be blank.
        switch (variant) {
            case 0:
                // Both references are checked before the cast, so a null client or handler fails
                // here and nothing is posted.
                Intrinsics.checkNotNullParameter(gifClient, "this$0");
                Intrinsics.checkNotNullParameter(completionHandler, "$completionHandler");
                ((FetchExecutorHolder) gifClient.executors).callbackExecutor.execute(new GifErrorNotifier(2, completionHandler));
                break;
            case 1:
                Intrinsics.checkNotNullParameter(gifClient, "this$0");
                Intrinsics.checkNotNullParameter(completionHandler, "$completionHandler");
                ((FetchExecutorHolder) gifClient.executors).callbackExecutor.execute(new GifErrorNotifier(1, completionHandler));
                break;
            default:
                Intrinsics.checkNotNullParameter(gifClient, "this$0");
                Intrinsics.checkNotNullParameter(completionHandler, "$completionHandler");
                ((FetchExecutorHolder) gifClient.executors).callbackExecutor.execute(new GifErrorNotifier(0, completionHandler));
                break;
        }
    }
}

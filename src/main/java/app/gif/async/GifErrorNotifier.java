/*
 * Completes a handler with a null result and an IllegalArgumentException whose message depends on
 * the variant; GifDispatchTask posts it to a callback executor, so run executes on that executor's
 * thread.
 */
package app.gif.async;

import kotlin.jvm.internal.Intrinsics;

public final class GifErrorNotifier implements Runnable {
    public final CompletionHandler completionHandler;

    // Selects which validation error gets reported to the handler.
    public final int variant;

    public GifErrorNotifier(int variant, CompletionHandler completionHandler) {
        this.variant = variant;
        this.completionHandler = completionHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int variant = this.variant;
        CompletionHandler completionHandler = this.completionHandler;
        // Variants 0 and 1 produce the same blank-gifId message; any other value, such as 2,
        // produces the empty-gifIds message.
        switch (variant) {
            case 0:
                // A null handler fails this check, so onComplete is never reached and no error is
                // delivered.
                Intrinsics.checkNotNullParameter(completionHandler, "$completionHandler");
                completionHandler.onComplete(null, new IllegalArgumentException("gifId must not be blank"));
                break;
            case 1:
                Intrinsics.checkNotNullParameter(completionHandler, "$completionHandler");
                completionHandler.onComplete(null, new IllegalArgumentException("gifId must not be blank"));
                break;
            default:
                Intrinsics.checkNotNullParameter(completionHandler, "$completionHandler");
                completionHandler.onComplete(null, new IllegalArgumentException("gifIds must not be empty"));
                break;
        }
    }
}

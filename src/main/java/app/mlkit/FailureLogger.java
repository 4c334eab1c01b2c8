/*
 * Shared failure listener that logs a failed module install request under the tag
 * OptionalModuleUtils, with the exception attached; it does nothing more.
 */
package app.mlkit;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureLogger implements OnFailureListener {
    public static final FailureLogger instance = new FailureLogger();

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", exc);
    }
}

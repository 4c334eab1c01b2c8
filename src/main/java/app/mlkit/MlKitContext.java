/*
 * Process-wide holder for a component runtime. getInstance returns the static instance under lock
 * and fails with a "not initialized" state check when none is set. get resolves a class through
 * runtime only while this object is still the current instance, and getApplicationContext is
 * get(Context.class).
 */
package app.mlkit;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.components.ComponentRuntime;

public final class MlKitContext {
    public static MlKitContext instance;
    public ComponentRuntime runtime;
    public static final Object lock = new Object();

    public static MlKitContext getInstance() {
        synchronized (lock) {
            Preconditions.checkState(instance != null, "MlKitContext has not been initialized");
            return Preconditions.checkNotNull(instance);
        }
    }

    public final Context getApplicationContext() {
        return (Context) get(Context.class);
    }

    public final Object get(Class cls) {
        Preconditions.checkState(instance == this, "MlKitContext has been deleted");
        Preconditions.checkNotNull(this.runtime);
        return this.runtime.get(cls);
    }
}

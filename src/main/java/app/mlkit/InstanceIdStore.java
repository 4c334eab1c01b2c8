/*
 * Keeps a per-install identifier in the com.google.mlkit.internal shared preferences.
 * getInstanceId returns the stored ml_sdk_instance_id, or on first use generates a random UUID,
 * saves it with an asynchronous apply and returns it. The component declaration requires
 * MlKitContext and Context and builds the store through InstanceIdFactory.
 */
package app.mlkit;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.UUID;

public final class InstanceIdStore {
    public static final Component component = Component.builder(InstanceIdStore.class).add(Dependency.required(MlKitContext.class)).add(Dependency.required(Context.class)).factory(InstanceIdFactory.instance).build();
    public final Context context;

    public InstanceIdStore(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so two threads on one store cannot each generate and save a different id.
     */
    public final synchronized String getInstanceId() {
        String string = getPreferences().getString("ml_sdk_instance_id", null);
        if (string != null) {
            return string;
        }
        String string2 = UUID.randomUUID().toString();
        getPreferences().edit().putString("ml_sdk_instance_id", string2).apply();
        return string2;
    }

    public final SharedPreferences getPreferences() {
        return this.context.getSharedPreferences("com.google.mlkit.internal", 0);
    }
}

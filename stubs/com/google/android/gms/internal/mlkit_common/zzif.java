// Stand-in for ML Kit common's model-delete event builder (not served): model type and outcome.
package com.google.android.gms.internal.mlkit_common;

public class zzif {
    private zzji type;
    private boolean outcome;

    public zzif zzb(zzji type) {
        this.type = type;
        return this;
    }

    public zzif zza(boolean outcome) {
        this.outcome = outcome;
        return this;
    }

    public Object zzc() {
        return type + "=" + outcome;
    }
}

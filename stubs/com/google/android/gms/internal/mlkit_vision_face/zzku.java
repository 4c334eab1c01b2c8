// Stand-in for ML Kit face-detection's close-event builder (not served): the variant closed.
package com.google.android.gms.internal.mlkit_vision_face;

public final class zzku {
    private zzkr variant;

    public zzku zze(zzkr variant) {
        this.variant = variant;
        return this;
    }

    @Override
    public String toString() {
        return String.valueOf(variant);
    }
}

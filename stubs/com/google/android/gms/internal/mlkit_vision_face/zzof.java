// Stand-in for ML Kit face-detection's log-event wrapper (not served): the event goes on as built.
package com.google.android.gms.internal.mlkit_vision_face;

public final class zzof {
    public static Object zzf(zzku event) {
        return event;
    }
}

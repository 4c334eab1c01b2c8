// Stand-in for ML Kit face-detection's telemetry logger (not served): writes each event to the log.
package com.google.android.gms.internal.mlkit_vision_face;

import android.util.Log;

public final class zzoc {
    public void zzd(Object event, zzkt type) {
        Log.d("MlKitFace", type + " " + event);
    }
}

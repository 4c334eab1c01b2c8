// Stand-in for ML Kit face-detection's log-event type enum (not served): the one app.mlkit logs.
package com.google.android.gms.internal.mlkit_vision_face;

public enum zzkt {
    ON_DEVICE_FACE_CLOSE
}

// Stand-in for ML Kit face-detection's toString-helper factory (not served), as app.face.model's
// FaceContour and FaceLandmark call it.
package com.google.android.gms.internal.mlkit_vision_face;

public final class zzw {
    public static zzv zza(String className) {
        return new zzv(className);
    }
}

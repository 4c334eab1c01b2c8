// Stand-in for ML Kit face-detection's detector-variant enum (not served): which variant was loaded.
package com.google.android.gms.internal.mlkit_vision_face;

public enum zzkr {
    TYPE_THIN,
    TYPE_THICK
}

// Stand-in for ML Kit common's model-type enum (not served): the one custommodel logs.
package com.google.android.gms.internal.mlkit_common;

public enum zzji {
    CUSTOM
}

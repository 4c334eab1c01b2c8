// Stand-in for ML Kit common's log-event type enum (not served): the ones custommodel logs.
package com.google.android.gms.internal.mlkit_common;

public enum zziz {
    REMOTE_MODEL_DELETE_ON_DEVICE,
    REMOTE_MODEL_IS_DOWNLOADED
}

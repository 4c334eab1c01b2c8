// Stand-in for ML Kit common's log-event wrapper (not served): the event goes on as built.
package com.google.android.gms.internal.mlkit_common;

public final class zzmt {
    public static Object zzf(zzja event) {
        return event;
    }
}

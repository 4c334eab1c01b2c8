// Stand-in for ML Kit common's hook called after a task runner is released (not served); no-op.
package com.google.android.gms.internal.mlkit_common;

public final class zzma {
    public static void zza() {
    }
}

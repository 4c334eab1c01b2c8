// Stand-in for ML Kit vision-common's trace section (not served): a platform trace section.
package com.google.android.gms.internal.mlkit_vision_common;

import android.os.Trace;

import java.io.Closeable;

public final class zzkl implements Closeable {
    private final String name;

    private zzkl(String name) {
        this.name = name;
    }

    public static zzkl zze(String name) {
        return new zzkl(name);
    }

    public void zzb() {
        Trace.beginSection(name);
    }

    @Override
    public void close() {
        Trace.endSection();
    }
}

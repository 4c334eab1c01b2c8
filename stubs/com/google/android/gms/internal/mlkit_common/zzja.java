// Stand-in for ML Kit common's log-event builder (not served): holds the model event set on it.
package com.google.android.gms.internal.mlkit_common;

public final class zzja {
    private Object event;

    public void zze(Object deleteEvent) {
        event = deleteEvent;
    }

    public void zzg(Object downloadedEvent) {
        event = downloadedEvent;
    }

    @Override
    public String toString() {
        return String.valueOf(event);
    }
}

// Stand-in for play-services-home's commissioning client (not served): told whether the app is in
// the foreground; no commissioning service runs here, so it only keeps the last answer.
package com.google.android.gms.home.matter.commissioning.internal;

import android.content.Context;

public final class zzf {
    public boolean inForeground;

    public zzf(Context context) {
    }

    public void zza(boolean inForeground) {
        this.inForeground = inForeground;
    }
}

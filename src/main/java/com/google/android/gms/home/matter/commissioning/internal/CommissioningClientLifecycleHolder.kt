/*
 * Registers one observer on the process-wide lifecycle and passes foreground and background
 * changes to an object built from the application context. The first call to zza creates the
 * observer, adds it to the lifecycle and stores it in zzc. The observer turns ON_START into
 * zza(true) and ON_STOP into zza(false).
 */
package com.google.android.gms.home.matter.commissioning.internal

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

object CommissioningClientLifecycleHolder {
    private val zzb: LifecycleOwner = ProcessLifecycleOwner.get()

    private var zzc: ApplicationLifecycleObserver? = null

    @JvmStatic
    fun zza(applicationContext: Context) {
        // Only the first call registers an observer. Later calls find zzc set and do nothing, so
        // the context passed to them is never used.
        if (zzc == null) {
            ApplicationLifecycleObserver(applicationContext).also { observer ->
                zzb.lifecycle.addObserver(observer)
                this.zzc = observer
            }
        }
    }

    class ApplicationLifecycleObserver(applicationContext: Context) : LifecycleEventObserver {

        private val zza = zzf(applicationContext)

        override fun onStateChanged(
            source: LifecycleOwner,
            event: Lifecycle.Event
        ) {
            // The process lifecycle starts when the first activity starts and stops after the last
            // one stops. So true means the app is in the foreground. All other events are ignored.
            when (event) {
                Lifecycle.Event.ON_START -> {
                    zza.zza(true)
                }
                Lifecycle.Event.ON_STOP -> {
                    zza.zza(false)
                }
                else -> {

                }
            }
        }
    }
}

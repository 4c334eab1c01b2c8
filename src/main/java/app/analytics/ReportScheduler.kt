/*
 * Queues configuration requests whose minimum interval depends on app state. Construction
 * registers an ActivityTracker with the source and runs an InitTask2. Each scheduleReport call
 * records the time of the first call once and enqueues a ConfigRequest carrying that time, the
 * current time and the interval.
 */
package app.analytics

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class ReportScheduler(source: com.flurry.sdk.d_2) : QueueBase() {

    val eventCount: AtomicLong = AtomicLong(0)
    val droppedCount: AtomicLong = AtomicLong(0)
    var foregroundIntervalMillis: Long = 0
    val enabled: AtomicBoolean = AtomicBoolean(true)
    val pendingEvents: MutableList<Any> = ArrayList()
    var initialRunTimeMillis = Long.MIN_VALUE


    init {

        val task = ActivityTracker(this, 5)
        source.k(task)
        runTask(InitTask2(this, 0))
    }

    companion object {
        fun scheduleReport(scheduler: ReportScheduler, state: AppState, type: Int, b: Boolean) {
            val currentTime = System.currentTimeMillis()
            // The first scheduled report fixes the initial run time
            if (scheduler.initialRunTimeMillis == Long.MIN_VALUE) {
                scheduler.initialRunTimeMillis = currentTime
                kotlin.jvm.internal.k_2.b(currentTime, "initial_run_time")
            }
            // Foreground uses foregroundIntervalMillis, which starts at 0 unless changed; any
            // other state uses a fixed 60000 ms, one minute.
            val minimum = if (state == AppState.FOREGROUND) {
                scheduler.foregroundIntervalMillis
            } else {
                60000L
            }
            scheduler.enqueue(ConfigRequest(state, currentTime, scheduler.initialRunTimeMillis, minimum, type, b))
        }
    }
}

/*
 * Runs one of two deferred jobs picked by kind. Kind 0 treats payload as a Context and mode as a
 * bit set: it starts lifecycle tracking on the primary holder and marks the LikesFragment and
 * ForegroundTracker singletons as visible. Any other kind reads owner as a RequestContext and
 * payload as the message text of a streaming HTTP error, then records the error.
 */
package app.analytics

import android.content.Context
import requests.RequestContext

class InitTask(
    @JvmField val owner: Any?,
    @JvmField val mode: Int,
    @JvmField val payload: Any?,
    @JvmField val kind: Int
) : BaseTask() {

    override fun run() {
        when (kind) {
            0 -> {
                // Any nonzero mode starts tracking. For example, mode 3 also passes both bit
                // checks below, while mode 4 starts tracking and passes neither.
                if (mode != 0) {
                    MultiTypeHolder.getPrimary().initLifecycle(payload as Context?, null)
                }

                if ((mode and 1) == 1) {
                    val instance = synchronized(LikesFragment::class.java) {
                        if (LikesFragment.instance == null) {
                            LikesFragment.instance = LikesFragment()
                        }
                        LikesFragment.instance
                    }
                    instance.activityVisible = true
                    // activityVisible is set before flush runs, and flush runs only when pending
                    // is set.
                    if (instance.pending) {
                        instance.flush()
                    }
                }
                if ((mode and 2) == 2) {
                    val tracker = synchronized(ForegroundTracker::class.java) {
                        if (ForegroundTracker.instance == null) {
                            ForegroundTracker.instance = ForegroundTracker()
                        }
                        ForegroundTracker.instance
                    }
                    tracker.isForeground = true
                }
            }
            else -> {
                val baseRequest = (owner as RequestContext).streaming as Streaming
                val within = Streaming.toMessage(payload as String?)
                val httpCode = (owner as RequestContext).reportId as String?
                if (ServiceLocator.getInstance().streamManager.enabled.get()) {
                    com.facebook.imagepipeline.nativecode.c_2.c(mode, within, httpCode, true)
                } else {
                    kotlin.jvm.internal.k_2.a(mode, "last_streaming_http_error_code")
                    kotlin.jvm.internal.k_2.d("last_streaming_http_error_message", within)
                    kotlin.jvm.internal.k_2.d("last_streaming_http_report_identifier", httpCode)
                }
            }
        }
    }
}

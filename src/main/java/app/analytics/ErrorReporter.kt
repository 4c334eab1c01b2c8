/*
 * Reports an error by submitting an ErrorReportTask through AgentCore's submitter, but only when
 * AgentCore is initialized and ConnectivityCheck reports a connection; otherwise logError silently
 * returns.
 */
package app.analytics

import app.network.ConnectivityCheck

abstract class ErrorReporter {

    companion object {
        val INVALID_PAYLOAD_COUNT: Int = 0

        init {
            kotlin.jvm.internal.k_2.f(0, "invalid.payload.count")
        }


        fun logError(name: String, message: String, throwable: Throwable) {
            val params: Map<String, String> = emptyMap()
            // Both guards must pass before any work; initialization is checked again after the
            // submitter is fetched, and the task is submitted only if it still holds.
            if (!AgentCore.initialized.get() || !ConnectivityCheck.isConnected()) {
                return
            }
            val submitter = AgentCore.confirmDialog()
            if (!AgentCore.initialized.get()) {
                androidx.appcompat.app.b_2.a(2, "Invalid call to onError. Flurry is not initialized")
            } else
                submitter.submit(ErrorReportTask(name, System.currentTimeMillis(), message, throwable, HashMap<String?, String?>().apply {
                    if (params != null) {
                        putAll(params)
                    }
                }))
        }

    }
}

package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast

internal class AwaitResumedUserNameSetter(
    private val dialog: ReportUserDialogFragment,
    private val userName: String
) {

    /**
     * Suspends until the dialog is at least resumed, then sets the name while in that state.
     */
    suspend fun run() {
        dialog.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
            dialog.adapter.userName = userName
        }
    }
}

/*
 * Once the report dialog reaches RESUMED, sets its adapter's otherText to the given user name,
 * suspending the calling coroutine until then; invoke just delegates to run.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import kotlinx.coroutines.CoroutineScope

internal class AwaitResumedUserNameSetter(
    private val dialog: ReportUserDialogFragment,
    private val userName: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()


    suspend fun run() {
        dialog.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
            dialog.adapter.otherText = userName
        }
    }
}

/*
 * Suspend callable that waits until the fragment is at least resumed, then sets up the save button
 * and marks the given position as the adapter's selected index.
 */
package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.EditUserPropertyFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Code that will be running once the lifecycle is resumed.
 */
class EditUserPropertyResumeCoroutine(
    val fragment: EditUserPropertyFragment,
    val position: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.withResumed {
            fragment.setupSaveButton()

            (fragment.adapter).run {
                selectedIndex = this@EditUserPropertyResumeCoroutine.position
                // Rebinding every row, not just the new one, lets the row that lost the selection
                // redraw as well.
                notifyItemRangeChanged(0, itemCount)
            }
        }
    }
}

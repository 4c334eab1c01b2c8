/*
 * Callback that pushes a count and a ChatState into MainActivity.updateState, taking whichever of
 * the two arrived as value and reading the other from the activity's viewModel.
 */
package verification

import com.sylalor.social.app.valrolix.activities.MainActivity
import model.ChatState

class MainActivityStateCallback(
    @JvmField val activity: MainActivity,
    @JvmField val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 receives the count; a null value or a null chatState ends the call
                // without any update.
                val number = value as Int? ?: return
                val state = activity.viewModel.chatState.value as ChatState? ?: return
                activity.updateState(number, state)
            }

            else -> {
                // Other kinds receive the ChatState; for example, a non-null state with count 3
                // leads to updateState(3, state).
                val state = value as ChatState? ?: return
                val number = activity.viewModel.count.value as Int? ?: return
                activity.updateState(number, state)
            }
        }
    }
}

/*
 * A UserCallback whose swipe-failure handling depends on kind and refreshes a LikesFragment once
 * it is resumed.
 */
package verification

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.callbacks.UserCallback
import app.country.BaseUser
import app.ui2.LikesFragment
import kotlinx.coroutines.launch

class UserActionHandler(val target: Any, val kind: Int) : UserCallback {
    override fun onSwipeFailed(user: BaseUser) {
        // With kind 0 nothing happens. Any other value casts target to LikesFragment, which throws
        // ClassCastException if it is not one, and then updates the view state once the fragment
        // is resumed.
        when (kind) {
            0 -> {}
            else -> {
                val fragment = target as LikesFragment
                fragment.lifecycleScope.launch {
                    fragment.withResumed { fragment.updateViewState() }
                }
            }
        }
    }
}

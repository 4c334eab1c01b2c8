/*
 * Routes the two TaskCallback entry points by kind: kind 0 expects a MainActivity target, any
 * other kind a LikesFragment. runPrimary does nothing for kind 0 and otherwise launches
 * RefreshResumeJob in the fragment's lifecycleScope; runSecondary launches
 * MainActivityResumeCoroutine or SwipeRefreshCoroutine the same way, so each job is cancelled
 * along with its owner's lifecycle.
 */
package verification

import androidx.lifecycle.lifecycleScope
import callbacks.TaskCallback
import com.sylalor.social.app.valrolix.activities.MainActivity
import kotlinx.coroutines.launch
import app.ui2.LikesFragment
import app.ui2.RefreshResumeJob
import app.ui2.SwipeRefreshCoroutine

class FragmentDispatchTask(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : TaskCallback {
    override fun runPrimary() {
        when (kind) {
            0 -> Unit
            else -> {
                // The cast throws ClassCastException when target does not match kind, so callers
                // must pair a LikesFragment with a non-zero kind.
                val fragment = target as LikesFragment
                fragment.lifecycleScope.launch {
                    fragment.let { RefreshResumeJob(it) }.invoke()
                }
            }
        }
    }

    override fun runSecondary() {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                activity.lifecycleScope.launch {
                    activity.let { MainActivityResumeCoroutine(it) }.run()
                }
            }

            else -> {
                val fragment = target as LikesFragment
                fragment.lifecycleScope.launch {
                    fragment.let { SwipeRefreshCoroutine(it) }.run()
                }
            }
        }
    }
}

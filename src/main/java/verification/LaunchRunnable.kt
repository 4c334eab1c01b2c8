package verification

import androidx.lifecycle.lifecycleScope
import app.ui2.ProfileFragment
import app.ui2.ResumedCallbackCoroutine
import kotlinx.coroutines.launch

/**
 * A listener ProfileManager keeps per screen: [launchFirst] runs when fetching the own profile
 * failed, [launchSecond] when it arrived. [kind] names the screen [target] is.
 */
class LaunchRunnable(@JvmField val target: Any, @JvmField val kind: Int) {

    fun launchFirst() {
        redraw()
    }

    fun launchSecond() {
        redraw()
    }

    private fun redraw() {
        when (kind) {
            // A screen on BaseVerificationActivity: a profile that arrived with the account
            // blocked sends the user to the failed-selfie screen, as onResume does.
            0 -> (target as BaseVerificationActivity).run {
                if (sharedPreferences.userBlocked) {
                    showSelfieVerificationFailedScreen()
                }
            }
            // The profile tab redraws once resumed: the loaded profile, or the error state.
            2 -> (target as ProfileFragment).run {
                lifecycleScope.launch(block = ResumedCallbackCoroutine(this))
            }
            else -> throw IllegalStateException("No profile listener of kind $kind")
        }
    }
}

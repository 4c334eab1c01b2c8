/*
 * Suspending block that waits until the MainActivity is resumed and then shows the Facebook
 * invalid-token dialog under a fixed tag, replacing any copy already shown.
 */
package verification

import androidx.lifecycle.withResumed
import app.ui.FacebookInvalidTokenDialogFragment
import com.sylalor.social.app.valrolix.activities.MainActivity
import kotlinx.coroutines.CoroutineScope

class MainActivityFacebookDialogCoroutine(private val mainActivity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The dialog work runs only while the activity is RESUMED, so the fragment transaction is
        // never attempted in a stopped state.
        mainActivity.withResumed {
            // If a dialog of this type is already showing, it is dismissed first, so repeated
            // calls leave exactly one dialog.
            val fragment = mainActivity.supportFragmentManager.findFragmentByTag("facebook_i_t_dialog")
            if (fragment != null && fragment is FacebookInvalidTokenDialogFragment) {
                fragment.dismiss()
            }

            FacebookInvalidTokenDialogFragment().show(mainActivity.supportFragmentManager, "facebook_i_t_dialog")
        }
    }
}

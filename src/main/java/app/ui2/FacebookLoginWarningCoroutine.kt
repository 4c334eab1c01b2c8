/*
 * Once the login-permissions fragment is resumed, shows a warning dialog with the message that the
 * email already exists through Facebook, replacing any earlier warning found under the same tag.
 */
package app.ui2

import android.os.Bundle
import androidx.lifecycle.withResumed
import app.ui.WarningDialog
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.FacebookLoginPermissionsInfoFragment
import kotlinx.coroutines.CoroutineScope

class FacebookLoginWarningCoroutine(
    private val fragment: FacebookLoginPermissionsInfoFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.lifecycle.withResumed {
            // Nothing is shown when the fragment is not attached to an activity.
            fragment.activity?.also { activity ->
                val oldDialog = activity.supportFragmentManager.findFragmentByTag("warning_dialog") as? WarningDialog

                // The earlier warning is closed first, so a new dialog does not stack on top of an
                // old one.
                oldDialog?.dismiss()
                val msg: String = fragment.getString(R.string.error_email_exists_facebook)
                // The message text goes to the dialog through its arguments bundle under the key
                // msg.
                val args = Bundle().apply {
                    putString("msg", msg)
                }
                WarningDialog().apply {
                    arguments = args
                }.show(activity.supportFragmentManager, "warning_dialog")
            }
        }
    }
}

/*
 * Wraps a FacebookLoginPermissionsInfoFragment and a type code as a no-argument function, so one
 * class serves as three callbacks. Type 0 validates the view model's email, type 1 hides the
 * keyboard, and any other value shows the email-exists warning dialog.
 */
package app.ui2

import app.ui.WarningDialog
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.FacebookLoginPermissionsInfoFragment
import kotlin.jvm.internal.Lambda

/**
 * Runs one of the fragment's actions, picked by [type].
 */
class FacebookPermissionsAction(
    private val fragment: FacebookLoginPermissionsInfoFragment,
    private val type: Int
) : Lambda<Unit>(0), kotlin.jvm.functions.Function0<Unit> {

    override fun invoke() {
        when (type) {
            0 -> {
                val pageIndex = fragment.viewModel.email
                // A null email reaches validateEmail as empty text rather than null.
                fragment.validateEmail(pageIndex.orEmpty())
            }

            1 -> fragment.hideKeyboard()
            else -> {
                // Without a host activity there is no fragment manager, so nothing is shown.
                val activity = fragment.activity ?: return
                // A warning dialog already under this tag is dismissed before the new one is shown
                // with the same tag.
                val existing = activity.supportFragmentManager.findFragmentByTag("warning_dialog")
                if (existing != null && existing is WarningDialog) {
                    existing.dismiss()
                }
                val message = fragment.getString(R.string.error_email_exists_facebook)
                val dialog = WarningDialog.newInstance(message)
                dialog.show(activity.supportFragmentManager, "warning_dialog")
            }
        }
    }
}

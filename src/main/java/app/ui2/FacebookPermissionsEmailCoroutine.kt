/*
 * Waits until the fragment is resumed, then validates the view model's email, passing an empty
 * string when it is null.
 */
package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.FacebookLoginPermissionsInfoFragment

suspend fun facebookPermissionsEmailCoroutine(fragment: FacebookLoginPermissionsInfoFragment) {
    fragment.withResumed {
        fragment.validateEmail(fragment.viewModel.email.orEmpty())
    }
}

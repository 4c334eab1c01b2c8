/*
 * Waits until the fragment is resumed before calling hideKeyboard on it.
 */
package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.FacebookLoginPermissionsInfoFragment

suspend fun FacebookLoginPermissionsInfoFragment.hideKeyboardWhenResumed() {
    withResumed {
        hideKeyboard()
    }
}

/*
 * Once resumed, loads the current profile's photos into the photo adapter; does nothing without a
 * profile.
 */
package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.EditUserDetailFragment

internal suspend fun EditUserDetailFragment.editUserDetailCoroutine2() {
    withResumed {
        if (profileManager.profile != null) {
            photoAdapter.setPhotos(profileManager.profile?.photos)
        }
    }
}

/*
 * Waits until the fragment is resumed, sets up the photo visibility switch, and only then enables
 * it.
 */
package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.ProfilePhotoFragment

suspend fun ProfilePhotoFragment.load() {
    lifecycle.withResumed {
        setupVisibilitySwitch()
        binding!!.photosVisibleSwitchView.isEnabled = true
    }
}

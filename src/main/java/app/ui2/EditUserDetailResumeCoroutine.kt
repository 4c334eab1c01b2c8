/*
 * Waits until the edit fragment is resumed, then sets up the photo visibility switch and enables
 * it.
 */
package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.EditUserDetailFragment

suspend fun EditUserDetailResumeCoroutine(fragment: EditUserDetailFragment) {
    fragment.lifecycle.withResumed {
        with (fragment) {
            setupPhotoVisibleSwitch()
            binding.photosVisibleSwitchView.isEnabled = true
        }
    }
}

/*
 * Waits until the edit-detail fragment is resumed, then sets up its photo-visibility switch and
 * enables it.
 */
package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.EditUserDetailFragment

internal class EditUserDetailResumeAction(private val fragment: EditUserDetailFragment) {

    suspend fun run() {
        fragment.lifecycle.withResumed {
            fragment.setupPhotoVisibleSwitch()
            fragment.binding.photosVisibleSwitchView.isEnabled = true
        }
    }
}

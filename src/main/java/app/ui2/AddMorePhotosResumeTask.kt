/*
 * Once the fragment is resumed, resets the upload state and re-enables the photos-visible switch;
 * a null binding throws.
 */
package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.AddMorePhotosFragment

class AddMorePhotosResumeTask(private val fragment: AddMorePhotosFragment) {
    suspend fun run() = fragment.withResumed {
        fragment.onUploadReset()
        fragment.binding!!.photosVisibleSwitchView.isEnabled = true
    }
}

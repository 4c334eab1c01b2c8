/*
 * Once the verify screen is resumed, stores the uploaded photo path and moves the view model one
 * step forward, FIRST_PHOTO to SECOND_PHOTO to FINISHED, logging an event and refreshing the
 * content at each step.
 */
package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.VerifyFragment
import com.sylalor.social.app.valrolix.viewmodels.VerifyViewModel

suspend fun verifyPhotoUploadCoroutine(fragment: VerifyFragment, photoPath: String) {
    fragment.withResumed {
        if (fragment.viewModel.actualState == VerifyViewModel.ActualState.FIRST_PHOTO) {
            fragment.logEvent("verify_photo_1_uploaded")
            fragment.viewModel.actualState = VerifyViewModel.ActualState.SECOND_PHOTO
            fragment.viewModel.firstPhotoUrl = photoPath
            fragment.showContent()
            fragment.updateContent()
        } else if (fragment.viewModel.actualState == VerifyViewModel.ActualState.SECOND_PHOTO) {
            fragment.logEvent("verify_photo_2_uploaded")
            fragment.viewModel.actualState = VerifyViewModel.ActualState.FINISHED
            fragment.viewModel.secondPhotoUrl = photoPath
            fragment.showContent()
            fragment.updateContent()
        }
    }
}

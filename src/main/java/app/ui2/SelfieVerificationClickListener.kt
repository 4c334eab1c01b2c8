/*
 * Handles the selfie-verification buttons, with action choosing the behaviour: 0 retakes, 1
 * submits and any other value captures a photo. Each path logs an analytics event first, then
 * updates the fragment's viewModel state and starts the camera, the upload or the capture.
 */
package app.ui2

import android.view.View
import androidx.lifecycle.viewModelScope
import com.sylalor.social.app.valrolix.fragments.SelfieVerificationFragment
import kotlinx.coroutines.launch
import app.account.SelfieImageProcessor as UploadSelfieUseCase

class SelfieVerificationClickListener(
    private val fragment: SelfieVerificationFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.logEvent("selfie_verify_retake_clicked")
                fragment.viewModel.photoTaken = false
                // Retake clears every record of the previous shot, both the capture time and the
                // URL and URI, before the camera restarts.
                fragment.lastCaptureTime = -1L
                fragment.viewModel.photoUrl = null
                fragment.viewModel.photoUri = null
                fragment.startCamera()
            }

            1 -> {
                fragment.logEvent("selfie_verify_submit_clicked")
                // The processing display appears before the URI check, so it is shown even when no
                // upload starts.
                fragment.showProcessing()
                val model = fragment.viewModel
                val photoUri = model.photoUri
                // An upload use case is built only when a photo URI exists, using context,
                // preferences and dispatcher from uploadFactory.
                if (photoUri != null) {
                    val factory = model.uploadFactory
                    val useCase =
                        UploadSelfieUseCase(photoUri, factory.context, factory.sharedPreferencesData, factory.ioDispatcher)
                    // The upload runs in viewModelScope, so it is tied to the ViewModel's lifetime
                    // rather than the fragment's view.
                    model.viewModelScope.launch { model.uploadSelfie(useCase) }
                }
            }

            else -> {
                fragment.logEvent("selfie_verify_photo_taken_button")
                fragment.viewModel.photoTaken = true
                fragment.takePhoto()
            }
        }
    }
}

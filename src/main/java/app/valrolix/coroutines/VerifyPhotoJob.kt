/*
 * Runs face verification on a CameraPhotoProcessor. mutableVerifyState is first set to a RUNNING
 * VerifyPhotoState, then FaceVerificationCall runs on the processor's own IO dispatcher and its
 * result replaces that state.
 */
package app.valrolix.coroutines

import app.account.CameraPhotoProcessor
import app.account.FaceVerificationCall
import app.account.VerifyPhotoState
import app.account.VerifyPhotoStatus
import com.sylalor.social.app.valrolix.viewmodels.VerifyPhotoViewModel
import kotlinx.coroutines.withContext

internal class VerifyPhotoJob(
    private val viewModel: VerifyPhotoViewModel,
    private val request: CameraPhotoProcessor
) {
    suspend operator fun invoke() {
        viewModel.mutableVerifyState.value = VerifyPhotoState(VerifyPhotoStatus.RUNNING)
        // The dispatcher comes from the processor, not from a view-model repository.
        val state = withContext(request.ioDispatcher) {
            FaceVerificationCall(request).invoke()
        }
        viewModel.mutableVerifyState.value = state
    }
}

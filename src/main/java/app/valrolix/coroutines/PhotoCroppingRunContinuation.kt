/*
 * Sets mutableCropState to a RUNNING PhotoUploadResult, then to what cropper.uploadProfilePhoto()
 * returns. The call runs on the cropper's own IO dispatcher, not on a view-model repository's.
 */
package app.valrolix.coroutines

import app.account.PhotoProcessor
import app.account.PhotoUploadResult
import app.account.ResultState
import com.sylalor.social.app.valrolix.viewmodels.PhotoCroppingViewModel
import kotlinx.coroutines.withContext

internal suspend fun PhotoCroppingViewModel.photoCroppingRun(cropper: PhotoProcessor) {
	mutableCropState.value = PhotoUploadResult(ResultState.RUNNING)
	mutableCropState.value = (
		withContext(cropper.ioDispatcher) {
			cropper.uploadProfilePhoto()
		}
	)
}

package app.valrolix.coroutines

import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.AddMorePhotosViewModel

/**
 * Sets deleteState to PurchaseReady, awaits setBlurPhotos(isOn) without switching dispatchers
 * here, then stores its result.
 */
suspend fun AddMorePhotosViewModel.saveMorePhotosFlagCoroutine(isOn: Boolean) {
    deleteState.value = PurchaseReady()
    val updatedState = blurRepository.setBlurPhotos(isOn)
    deleteState.value = updatedState
}

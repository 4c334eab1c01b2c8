/*
 * Sets stateLiveData to PurchaseReady, then stores the result of repository.setBlurPhotos(value);
 * no dispatcher switch happens here, so that call runs in the caller's context.
 */
package app.valrolix.coroutines

import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.viewmodels.ProfilePhotoViewModel

suspend fun profilePhotoVisibility(profilePhotoViewModel: ProfilePhotoViewModel, value: Boolean) {
        profilePhotoViewModel.stateLiveData.value = PurchaseReady()
        val repository = profilePhotoViewModel.repository
        val result = repository.setBlurPhotos(value)
        profilePhotoViewModel.stateLiveData.value = result
    }

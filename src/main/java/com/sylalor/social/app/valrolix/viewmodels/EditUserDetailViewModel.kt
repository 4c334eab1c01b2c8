package com.sylalor.social.app.valrolix.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.account.BlurPhotosRepository
import android.net.Uri
import app.account.ProfileSyncDependencies
import app.account.ReorderPhotosUseCase
import app.account.ResultState
import app.result.ErrorResult
import app.result.PurchaseReady
import com.sylalor.social.app.valrolix.api.responses.UpdatePhotoResponse
import com.sylalor.social.app.valrolix.enitity.parcelable.Origin
import com.sylalor.social.app.valrolix.enitity.parcelable.PhotoParcelableEntity
import app.result.PurchaseLoading
import androidx.lifecycle.viewModelScope
import app.result.UiState
import app.valrolix.coroutines.editUserDetailFetch
import app.valrolix.coroutines.editUserDetailToggle
import kotlinx.coroutines.launch

class EditUserDetailViewModel(
    private val savedStateHandle: SavedStateHandle,
    val repository: ReorderPhotosUseCase,
    val blurRepository: BlurPhotosRepository,
    val photoUploadRepository: ProfileSyncDependencies,
) : ViewModel() {

    companion object {
        const val KEY_PHOTO_TO_DELETE_ID = "EditUserDetailViewModel"+"PhotoToDeleteId"
        const val KEY_BLURRED_PHOTOS = "EditUserDetailViewModel"+"BlurredPhotos"
    }

    /**
     * photosState and photos are the same LiveData object, as are deleteState and deleteResult.
     */
    val photosState = MutableLiveData<UiState>(PurchaseLoading())
    val photos = photosState

    val deleteState = MutableLiveData<UiState>(PurchaseLoading())
    val deleteResult = deleteState

    /**
     * Written to savedStateHandle on every set, so it survives recreation. It is null when nothing
     * was saved.
     */
    var photoToDeleteId = savedStateHandle.get<Long>(KEY_PHOTO_TO_DELETE_ID)
        set(value) {
            field = value
            savedStateHandle.set(KEY_PHOTO_TO_DELETE_ID, value)
        }

    /**
     * Persisted on each set. It starts false.
     */
    var blurredPhotos = savedStateHandle.get<Boolean>(KEY_BLURRED_PHOTOS) ?: false
        set(value) {
            field = value
            savedStateHandle.set(KEY_BLURRED_PHOTOS, value)
        }

    /**
     * Deletes the photo whose id is in photoToDeleteId; photos goes to PurchaseReady, then to the
     * call's result. Without an id nothing is sent.
     */
    fun deleteSelectedPhoto() {
        photoToDeleteId?.let {
            viewModelScope.launch { editUserDetailFetch(it) }
        }
    }

    /**
     * Uploads a photo the user cropped as a new profile photo (the whole image, the crop is already
     * applied); photos goes to PurchaseReady, then back to PurchaseLoading once the photo is added
     * to the profile, or to an error.
     */
    fun uploadPhoto(uri: Uri) {
        val processor = photoUploadRepository.createAndroidPhotoProcessor(
            PhotoParcelableEntity(Origin.GALLERY, null, uri), floatArrayOf(0f, 0f, 0f, 1f, 1f), false
        )
        photosState.value = PurchaseReady()
        viewModelScope.launch {
            val result = processor.uploadProfilePhoto()
            photosState.value = if (result.state == ResultState.SUCCESS) {
                PurchaseLoading()
            } else {
                ErrorResult(UpdatePhotoResponse(errorCode = 600, errorMsg = "internal"))
            }
        }
    }

    /**
     * Turns the blurring of the user's photos on or off; deleteResult goes to PurchaseReady, then
     * to the call's result.
     */
    fun updatePhotoBlur(blur: Boolean) {
        viewModelScope.launch { editUserDetailToggle(blur) }
    }
}

package com.sylalor.social.app.valrolix.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.account.BlurPhotosRepository
import app.account.ReorderPhotosUseCase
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
     * Turns the blurring of the user's photos on or off; deleteResult goes to PurchaseReady, then
     * to the call's result.
     */
    fun updatePhotoBlur(blur: Boolean) {
        viewModelScope.launch { editUserDetailToggle(blur) }
    }
}

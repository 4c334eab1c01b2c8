package com.sylalor.social.app.valrolix.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.account.BlurPhotosRepository
import app.result.PurchaseLoading
import androidx.lifecycle.viewModelScope
import app.result.UiState
import app.valrolix.coroutines.profilePhotoVisibility
import kotlinx.coroutines.launch

/**
 * Both flags default to false when their keys are absent, so a missing argument means photos are
 * not blurred and extra photos are not opened.
 */
class ProfilePhotoViewModel(
    val savedStateHandle: SavedStateHandle, val repository: BlurPhotosRepository
) : ViewModel() {
    val stateLiveData = MutableLiveData<UiState>(PurchaseLoading())
    val loading: LiveData<UiState> = stateLiveData

    var blurredPhotos: Boolean =
        savedStateHandle.get<Boolean?>(TAG_BLURRED_PHOTOS) ?: false

    var openMorePhotos: Boolean = savedStateHandle.get<Boolean?>(TAG_OPEN_MORE_PHOTOS) ?: false

    /** Whether the last screen opened for the photos' visibility came back with RESULT_OK. */
    var resultOk = false

    companion object {
        const val TAG_BLURRED_PHOTOS = "ProfilePhotoViewModelBlurredPhotos"
        const val TAG_OPEN_MORE_PHOTOS = "ProfilePhotoViewModelOpenMorePhotos"
    }

    /**
     * Turns the blurring of the user's photos on or off; loading goes to PurchaseReady, then to
     * the call's result.
     */
    fun updatePhotoBlur(blur: Boolean) {
        viewModelScope.launch { profilePhotoVisibility(this@ProfilePhotoViewModel, blur) }
    }
}

package com.sylalor.social.app.valrolix.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.account.BlurPhotosRepository
import app.account.ReorderPhotosUseCase
import app.result.PurchaseLoading

class AddMorePhotosViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val repository: ReorderPhotosUseCase,
    private val blurRepository: BlurPhotosRepository,
) : ViewModel() {

    /**
     * The class-name prefix keeps these keys distinct within the saved state.
     */
    companion object {
        const val KEY_PHOTO_TO_DELETE_ID = "AddMorePhotosViewModel"+"PhotoToDeleteId"
        const val KEY_BLURRED_PHOTOS = "AddMorePhotosViewModel"+"BlurredPhotos"
    }

    private val photosState = MutableLiveData(PurchaseLoading<Any>())
    val photos = photosState

    private val deleteState = MutableLiveData(PurchaseLoading<Unit>())
    val deleteResult = deleteState

    /**
     * The setter writes through to savedStateHandle so the id survives process recreation. It is
     * null when nothing was saved.
     */
    var photoToDeleteId = savedStateHandle.get<Long>(KEY_PHOTO_TO_DELETE_ID)
        set(value) {
            field = value
            savedStateHandle.set(KEY_PHOTO_TO_DELETE_ID, value)
        }

    /**
     * Persisted on every set. It starts false when no saved value exists.
     */
    var blurredPhotos = savedStateHandle.get<Boolean>(KEY_BLURRED_PHOTOS) ?: false
        set(value) {
            field = value
            savedStateHandle.set(KEY_BLURRED_PHOTOS, value)
        }
}

package com.sylalor.social.app.valrolix.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.account.BlurPhotosRepository
import app.account.ReorderPhotosUseCase
import app.result.PurchaseLoading

class EditUserDetailViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val repository: ReorderPhotosUseCase,
    private val blurRepository: BlurPhotosRepository,
) : ViewModel() {

    companion object {
        const val KEY_PHOTO_TO_DELETE_ID = "EditUserDetailViewModel"+"PhotoToDeleteId"
        const val KEY_BLURRED_PHOTOS = "EditUserDetailViewModel"+"BlurredPhotos"
    }

    /**
     * photosState and photos are the same LiveData object, as are deleteState and deleteResult.
     */
    private val photosState = MutableLiveData(PurchaseLoading<Any>())
    val photos = photosState

    private val deleteState = MutableLiveData(PurchaseLoading<Unit>())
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
}

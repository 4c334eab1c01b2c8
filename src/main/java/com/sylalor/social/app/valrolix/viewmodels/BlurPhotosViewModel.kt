package com.sylalor.social.app.valrolix.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.account.BlurPhotosRepository
import app.result.PurchaseLoading

class BlurPhotosViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val repository: BlurPhotosRepository,
) : ViewModel() {

    private companion object {
        const val CHECKBOX_FIRST_KEY = "BlurPhotosViewModel" + "CHECKBOX_FIRST"
        const val CHECKBOX_SECOND_KEY = "BlurPhotosViewModel" + "CHECKBOX_SECOND"
        const val PHOTO_URL_KEY = "BlurPhotosViewModel" + "PHOTO_URL"
    }

    private val resultState = MutableLiveData(PurchaseLoading<Unit>())
    val results = resultState

    /**
     * Both checkbox states persist through savedStateHandle and start false.
     */
    var firstCheckbox = savedStateHandle.get<Boolean>(CHECKBOX_FIRST_KEY) ?: false
        set(value) {
            field = value
            savedStateHandle.set(CHECKBOX_FIRST_KEY, value)
        }
    var secondCheckbox = savedStateHandle.get<Boolean>(CHECKBOX_SECOND_KEY) ?: false
        set(value) {
            field = value
            savedStateHandle.set(CHECKBOX_SECOND_KEY, value)
        }
    /**
     * Read once at construction and never written by this class, so it holds only what was in the
     * handle beforehand.
     */
    val photoUrl = savedStateHandle.get<String>(PHOTO_URL_KEY)
}

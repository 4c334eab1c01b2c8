/*
 * Drives the photo blurring confirmation: the two checkbox states and the photo URL live in the
 * SavedStateHandle, and submit starts the blur job once both boxes are ticked. The job is built
 * with the view model itself, and results is the same LiveData object as resultState, so an
 * observer of results sees every value set on resultState.
 */
package com.sylalor.social.app.valrolix.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.account.BlurPhotosRepository
import app.result.PurchaseLoading
import androidx.lifecycle.viewModelScope
import app.result.UiState
import app.valrolix.coroutines.BlurPhotosJob
import kotlinx.coroutines.launch

class BlurPhotosViewModel(
    private val savedStateHandle: SavedStateHandle,
    val repository: BlurPhotosRepository,
) : ViewModel() {

    private companion object {
        const val CHECKBOX_FIRST_KEY = "BlurPhotosViewModel" + "CHECKBOX_FIRST"
        const val CHECKBOX_SECOND_KEY = "BlurPhotosViewModel" + "CHECKBOX_SECOND"
        const val PHOTO_URL_KEY = "BlurPhotosViewModel" + "PHOTO_URL"
    }

    val resultState = MutableLiveData<UiState>(PurchaseLoading())
    val results = resultState

    /**
     * Both checkboxes start unticked, and each change is written to the saved state, so a restored
     * screen keeps its ticks.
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
     * Read once at creation and never assigned here; it is null when the key was never set.
     */
    val photoUrl = savedStateHandle.get<String>(PHOTO_URL_KEY)

    /**
     * Turns the blurring of the user's photos on or off; results goes to PurchaseReady, then to
     * the call's result.
     */
    suspend fun updatePhotoBlur(enabled: Boolean) {
        BlurPhotosJob(this, enabled)()
    }

    /**
     * Blurs the user's photos, once both confirmations are checked.
     */
    fun submit() {
        // With either box unticked the call does nothing, not even a state change.
        if (firstCheckbox && secondCheckbox) {
            viewModelScope.launch { updatePhotoBlur(true) }
        }
    }
}

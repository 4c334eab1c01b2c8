package com.sylalor.social.app.valrolix.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.VerificationRepository
import app.result.PurchaseLoading
import app.result.UiState
import app.valrolix.coroutines.VerifyRefreshJob
import app.valrolix.coroutines.VerifySubmitJob
import kotlinx.coroutines.launch

/**
 * Backs the pose photo verification: start_verification gives the two poses to copy (photo
 * versions) and the verification id; the user takes the first, then the second photo, each
 * uploaded to a signed URL; complete_verification sends both photo URLs. Every value persists
 * through savedStateHandle.
 */
class VerifyViewModel(
    val savedStateHandle: SavedStateHandle,
    val repository: VerificationRepository,
) : ViewModel() {

    /** The step of the verification the screen shows. */
    enum class ActualState {
        FIRST_PHOTO,
        SECOND_PHOTO,
        FINISHED,
    }

    private companion object {
        const val ACTUAL_STATE_KEY = "VerifyViewModel" + "ActualState"
        const val PHOTO_VERSION_1_KEY = "VerifyViewModel" + "PhotoVersion1"
        const val PHOTO_VERSION_2_KEY = "VerifyViewModel" + "PhotoVersion2"
        const val VERIFICATION_ID_KEY = "VerifyViewModel" + "VerificationId"
        const val FIRST_PHOTO_URL_KEY = "VerifyViewModel" + "FirstPhotoUrl"
        const val SECOND_PHOTO_URL_KEY = "VerifyViewModel" + "SecondPhotoUrl"
    }

    /** The answer of start_verification. */
    val refreshState = MutableLiveData<UiState>(PurchaseLoading())

    /** The answer of complete_verification. */
    val submitState = MutableLiveData<UiState>(PurchaseLoading())

    var actualState: ActualState = savedStateHandle[ACTUAL_STATE_KEY] ?: ActualState.FIRST_PHOTO
        set(value) {
            field = value
            savedStateHandle[ACTUAL_STATE_KEY] = value
        }

    /** The poses to copy, null until start_verification answered. */
    var photoVersion1: Int? = savedStateHandle[PHOTO_VERSION_1_KEY]
        set(value) {
            field = value
            savedStateHandle[PHOTO_VERSION_1_KEY] = value
        }

    var photoVersion2: Int? = savedStateHandle[PHOTO_VERSION_2_KEY]
        set(value) {
            field = value
            savedStateHandle[PHOTO_VERSION_2_KEY] = value
        }

    var verificationId: Long? = savedStateHandle[VERIFICATION_ID_KEY]
        set(value) {
            field = value
            savedStateHandle[VERIFICATION_ID_KEY] = value
        }

    /** The uploaded photos' URLs, null until each was uploaded. */
    var firstPhotoUrl: String? = savedStateHandle[FIRST_PHOTO_URL_KEY]
        set(value) {
            field = value
            savedStateHandle[FIRST_PHOTO_URL_KEY] = value
        }

    var secondPhotoUrl: String? = savedStateHandle[SECOND_PHOTO_URL_KEY]
        set(value) {
            field = value
            savedStateHandle[SECOND_PHOTO_URL_KEY] = value
        }

    /**
     * Starts a verification; refreshState goes to PurchaseReady, then to the call's result.
     */
    fun refresh() {
        viewModelScope.launch { VerifyRefreshJob(this@VerifyViewModel)() }
    }

    /**
     * Completes the verification with both photos; submitState goes to PurchaseReady, then to the
     * call's result. Nothing is sent until both photos and the verification id are known.
     */
    fun submit() {
        viewModelScope.launch { VerifySubmitJob(this@VerifyViewModel)() }
    }
}

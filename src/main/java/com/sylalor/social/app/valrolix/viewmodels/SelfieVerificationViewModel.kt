package com.sylalor.social.app.valrolix.viewmodels

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.account.AccountDataSource
import app.account.ScreenState
import app.account.SelfieStatus
import app.account.SelfieImageProcessor
import app.account.SelfieVerificationCall
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelfieVerificationViewModel(
    val savedStateHandle: SavedStateHandle, val selfieRepository: AccountDataSource
) : ViewModel() {

    val mutableState = MutableLiveData(ScreenState(status = SelfieStatus.NOT_STARTED))
    val state: LiveData<ScreenState> = mutableState

    /**
     * Uri and URL are separate fields, and both are null when absent.
     */
    var photoUri = savedStateHandle.get<Uri?>(TAG_PHOTO_URI)
        set(value) { field = value; savedStateHandle[TAG_PHOTO_URI] = value }
    var photoUrl = savedStateHandle.get<String?>(TAG_PHOTO_URL)
        set(value) { field = value; savedStateHandle[TAG_PHOTO_URL] = value }
    /**
     * These boolean flags default to false when their keys are missing.
     */
    var photoTaken = savedStateHandle.get<Boolean?>(TAG_PHOTO_TAKEN) ?: false
        set(value) { field = value; savedStateHandle[TAG_PHOTO_TAKEN] = value }
    var mlKitFailed = savedStateHandle.get<Boolean?>(TAG_ML_KIT_FAILED) ?: false
        set(value) { field = value; savedStateHandle[TAG_ML_KIT_FAILED] = value }

    /**
     * This key has no TAG_ prefix, unlike the other keys in this class.
     */
    var selfieVerificationWorks =
        savedStateHandle.get<Boolean?>(SELFIE_VERIFICATION_WORKS) ?: false

    /**
     * Set once the automatic capture's three-second countdown has run for a quarter of a second
     * (a face has stayed inside the frame); it is not saved in the handle.
     */
    var countdownStarted = false

    override fun onCleared() {
    }

    /**
     * The data source a selfie upload is built from (its context, preferences and dispatcher).
     */
    val uploadFactory: AccountDataSource
        get() = selfieRepository

    /**
     * Uploads the selfie and completes the verification: state goes to RUNNING, then to SUCCESS
     * with the photo's URL, or to an error.
     */
    suspend fun uploadSelfie(useCase: SelfieImageProcessor) {
        mutableState.value = ScreenState(SelfieStatus.RUNNING)
        mutableState.value = withContext(useCase.ioDispatcher) { SelfieVerificationCall(useCase)() }
    }

    /** What the screen shows after a button: the camera again, the upload in progress, or no change. */
    enum class Result { Retake, Submit, Nothing }

    private val mutableResult = MutableLiveData<Result?>(null)
    val result: LiveData<Result?> = mutableResult

    /** Drops the taken photo so a new one can be taken. */
    fun onRetakeButtonClicked() {
        photoTaken = false
        photoUri = null
        mutableResult.value = Result.Retake
    }

    /** Uploads the taken photo; without one there is nothing to submit. */
    fun onSubmitButtonClicked() {
        val uri = photoUri
        if (uri == null) {
            mutableResult.value = Result.Nothing
            return
        }
        mutableResult.value = Result.Submit
        val factory = uploadFactory
        val useCase = SelfieImageProcessor(uri, factory.context, factory.sharedPreferencesData, factory.ioDispatcher)
        viewModelScope.launch { uploadSelfie(useCase) }
    }

    companion object {
        const val TAG_ML_KIT_FAILED = "SelfieVerificationViewModelTAG_ML_KIT_FAILED"
        const val TAG_PHOTO_TAKEN = "SelfieVerificationViewModelTAG_PHOTO_TAKEN"
        const val TAG_PHOTO_URL = "SelfieVerificationViewModelTAG_PHOTO_URL"
        const val TAG_PHOTO_URI = "SelfieVerificationViewModelTAG_PHOTO_URI"
        const val SELFIE_VERIFICATION_WORKS = "SelfieVerificationViewModelSELFIE_VERIFICATION_WORKS"
    }
}

/*
 * Uploads a photo for verification. uploadCameraPhoto builds a processor for the saved photo's
 * camera path from the settings data source, and posts the processor's result to verifyState,
 * which starts at NOT_STARTED.
 */
package com.sylalor.social.app.valrolix.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sylalor.social.app.valrolix.enitity.parcelable.Origin
import com.sylalor.social.app.valrolix.enitity.parcelable.PhotoParcelableEntity
import app.account.SettingsDataSource
import app.account.VerifyPhotoState
import app.account.VerifyPhotoStatus
import kotlinx.coroutines.launch

class VerifyPhotoViewModel(
    val savedStateHandle: SavedStateHandle,
    val verifyPhotoUploadRep: SettingsDataSource
) : ViewModel() {

    var photoEntity: PhotoParcelableEntity? = savedStateHandle.get<PhotoParcelableEntity?>(TAG_PHOTO_ENTITY)

    val mutableVerifyState = MutableLiveData(VerifyPhotoState(VerifyPhotoStatus.NOT_STARTED))
    val verifyState: LiveData<VerifyPhotoState> = mutableVerifyState

    fun uploadCameraPhoto(fromGallery: Boolean) {
        // Only a camera photo with a path is uploaded. With no photo, another origin or a null
        // path, nothing is launched and verifyState keeps its value.
        this@VerifyPhotoViewModel.photoEntity?.let { entity ->
            if (entity.origin == Origin.CAMERA) {
                entity.cameraPath?.let {
                    val photoProcessor = verifyPhotoUploadRep.createAndroidVerificationPhotoProcessor(it, fromGallery)
                    // Each call launches its own upload, so the last one to finish sets the state.
                    viewModelScope.launch {
                        mutableVerifyState.value = photoProcessor.process()
                    }
                }
            }
        }
    }

    companion object {
        const val TAG_PHOTO_ENTITY = "EditUserDetailViewModelPhotoEntity"
    }
}

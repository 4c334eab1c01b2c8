/*
 * Crops and uploads a profile photo. uploadCroppedPhoto builds a processor from the data source
 * for the saved photo and the given crop values, and posts the processor's result to cropState,
 * which starts at NOT_STARTED.
 */
package com.sylalor.social.app.valrolix.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sylalor.social.app.valrolix.enitity.parcelable.PhotoParcelableEntity
import app.account.ProfileSyncDependencies
import app.account.PhotoUploadResult
import app.account.ResultState
import kotlinx.coroutines.launch

class PhotoCroppingViewModel(
    val savedStateHandle: SavedStateHandle,
    private val profilePhotoUploadRep: ProfileSyncDependencies
) : ViewModel() {

    var photoEntity: PhotoParcelableEntity? = savedStateHandle.get<PhotoParcelableEntity?>(TAG_PHOTO_ENTITY)
    /**
     * Read once from the handle. uploadCroppedPhoto replaces it with the values of the last
     * upload.
     */
    var cropValues: FloatArray? = savedStateHandle.get<FloatArray?>(TAG_CROP_VALUES)

    val mutableCropState = MutableLiveData(PhotoUploadResult(ResultState.NOT_STARTED))
    val cropState: LiveData<PhotoUploadResult> = mutableCropState

    fun uploadCroppedPhoto(cropValues: FloatArray, fromGallery: Boolean) {
        // Without a photo in the saved state, the call does nothing and cropState keeps its value.
        // Each call with a photo launches its own upload, so the last one to finish sets the
        // state.
        this.photoEntity?.let {
            this.cropValues = cropValues
            val photoProcessor = profilePhotoUploadRep.createAndroidPhotoProcessor(it, cropValues, fromGallery)
            viewModelScope.launch {
                mutableCropState.value = photoProcessor.process()
            }
        }

    }

    companion object {
        const val TAG_PHOTO_ENTITY = "PhotoCroppingViewModelPhotoEntity"
        const val TAG_CROP_VALUES = "PhotoCroppingViewModelCropValues"
    }
}

/*
 * Keeps the photo upload screen's working values in a SavedStateHandle so they survive process
 * death: each property is read from its key when the view model is built, and its setter writes
 * every new value back under the same key. Nothing else happens here; the screen that owns the
 * view model sets and reads the values. The Uri and the Intent are stored as they are, which works
 * because both are Parcelable.
 */
package com.sylalor.social.app.valrolix.viewmodels

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class BasePhotoUploadViewModel(
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    companion object {
        const val KEY_CAPTURED_IMAGE_URL = "BasePhotoUpload" + "CapturedImageUrl"
        const val KEY_GALLERY_IMAGE_URL = "BasePhotoUpload" + "GalleryImageUrl"
        const val KEY_HANDLING_INTENT = "BasePhotoUpload" + "HandlingIntent"
        const val KEY_DELETE_PHOTO_AFTER_DONE = "BasePhotoUpload" + "DeletePhotoAfterDone"
        const val KEY_FRONT_CAMERA = "BasePhotoUpload" + "FrontCamera"
    }

    var capturedImageUrl = savedStateHandle.get<String?>(KEY_CAPTURED_IMAGE_URL)
        set(value) {
            field = value
            savedStateHandle.set(KEY_CAPTURED_IMAGE_URL, value)
        }

    var galleryImageUrl = savedStateHandle.get<Uri?>(KEY_GALLERY_IMAGE_URL)
        set(value) {
            field = value
            savedStateHandle.set(KEY_GALLERY_IMAGE_URL, value)
        }

    var handlingIntent: Intent? = savedStateHandle.get<Intent?>(KEY_HANDLING_INTENT)
        set(value) {
            field = value
            savedStateHandle.set(KEY_HANDLING_INTENT, value)
        }

    /**
     * This flag and frontCamera default to true when their key is missing, while the nullable
     * values above start as null.
     */
    var deletePhotoAfterDone = savedStateHandle.get<Boolean?>(KEY_DELETE_PHOTO_AFTER_DONE) ?: true
        set(value) {
            field = value
            savedStateHandle.set(KEY_DELETE_PHOTO_AFTER_DONE, value)
        }

    var frontCamera = savedStateHandle.get<Boolean?>(KEY_FRONT_CAMERA) ?: true
        set(value) {
            field = value
            savedStateHandle.set(KEY_FRONT_CAMERA, value)
        }
}

/*
 * Holds the chat partner's name and the photo to share. Both are read first from the
 * SavedStateHandle and then from the launching intent through updateFromIntent.
 */
package com.sylalor.social.app.valrolix.viewmodels

import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.core.content.IntentCompat
import com.sylalor.social.app.valrolix.enitity.parcelable.PhotoParcelableEntity

//Represents viewmodel for share photo in messages safable and retained during system-initiated process death.
class MessagesPhotoViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    companion object {
        private const val MessagesPhotoViewModel_OTHER_USER_NAME = "MessagesPhotoViewModelOtherUserName"
        private const val MessagesPhotoViewModel_OTHER_USER_PHOTO_URL = "MessagesPhotoViewModelOtherPhotoEntity"
    }

    var otherUserName: String? = savedStateHandle[MessagesPhotoViewModel_OTHER_USER_NAME]
    var otherPhotoEntity: PhotoParcelableEntity? = savedStateHandle[MessagesPhotoViewModel_OTHER_USER_PHOTO_URL]

    /**
     * Only extras that are present overwrite the fields, so an intent that lacks them keeps the
     * restored values.
     */
    fun updateFromIntent(intent: Intent) {
        val otherUserName = intent.extras?.getString("REQUEST_CODE_OTHER_USER_NAME")
        // IntentCompat uses the typed getParcelableExtra on newer API levels and the older call
        // otherwise. It gives null when the extra is missing or of another class.
        val otherPhotoEntity = IntentCompat.getParcelableExtra(intent, "REQUEST_CODE_PHOTO_ORIGIN", PhotoParcelableEntity::class.java)

        if (otherUserName != null) {
            this.otherUserName = otherUserName
        }

        if (otherPhotoEntity != null) {
            this.otherPhotoEntity = otherPhotoEntity
        }
    }
}

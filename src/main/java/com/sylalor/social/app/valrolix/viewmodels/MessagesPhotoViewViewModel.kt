package com.sylalor.social.app.valrolix.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

//Represents view model in photo view dialog in share photo layer safable and retained during system-initiated process death.
class MessagesPhotoViewViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    companion object {
        private const val MessagesPhotoViewViewModel_IMAGE_URL = "MessagesPhotoViewViewModelImageUrl"
        private const val MessagesPhotoViewViewModel_OTHER_USER_NAME = "MessagesPhotoViewViewModelOtherUserName"
    }

    /**
     * Both values are null when the handle has no entry. The keys carry the class name as a
     * prefix.
     */
    var imageUrl: String? = savedStateHandle[MessagesPhotoViewViewModel_IMAGE_URL]
    var otherUserName: String? = savedStateHandle[MessagesPhotoViewViewModel_OTHER_USER_NAME]
}

package com.sylalor.social.app.valrolix.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

//Represents view model in giphy view dialog in share giph layer safable and retained during system-initiated process death.
class MessagesGiphyViewViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    companion object {
        private const val MessagesGiphyViewViewModel_GIPHY_URL = "MessagesGiphyViewViewModelGiphyUrl"
        private const val MessagesGiphyViewViewModel_OTHER_USER_NAME = "MessagesGiphyViewViewModelOtherUserName"
    }

    /**
     * Both values are null when the handle has no entry. The keys carry the class name as a
     * prefix.
     */
    var giphyUrl: String? = savedStateHandle[MessagesGiphyViewViewModel_GIPHY_URL]
    var otherUserName: String? = savedStateHandle[MessagesGiphyViewViewModel_OTHER_USER_NAME]
}

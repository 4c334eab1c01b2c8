/*
 * Holds the GIF chosen to share in a chat (its id, URL and size) and the other user's name, each
 * read from the SavedStateHandle when the view model is created.
 */
package com.sylalor.social.app.valrolix.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

//Represents viewmodel for share giph in messages safable and retained during system-initiated process death.
class MessagesGiphyViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    companion object {
        private const val GiphyViewModel_GIPHY_ID = "GiphyViewModelGiphyId"
        private const val GiphyViewModel_GIPHY_URL = "GiphyViewModelGiphyUrl"
        private const val GiphyViewModel_OTHER_USER_NAME = "GiphyViewModelOtherUserName"
        private const val GiphyViewModel_GIF_WIDTH = "GiphyViewModelGiphyWidth"
        private const val GiphyViewModel_GIF_HEIGHT = "GiphyViewModelGiphyHeight"
    }

    var giphyId: String? = savedStateHandle[GiphyViewModel_GIPHY_ID]
    var giphyUrl: String? = savedStateHandle[GiphyViewModel_GIPHY_URL]
    var otherUserName: String? = savedStateHandle[GiphyViewModel_OTHER_USER_NAME]
    /**
     * A missing key gives 0 for the width and height rather than null.
     */
    var giphyWidth: Int = savedStateHandle[GiphyViewModel_GIF_WIDTH] ?: 0
    var giphyHeight: Int = savedStateHandle[GiphyViewModel_GIF_HEIGHT] ?: 0

}

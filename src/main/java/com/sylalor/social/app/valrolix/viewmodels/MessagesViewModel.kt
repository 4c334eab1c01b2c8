package com.sylalor.social.app.valrolix.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.account.ProfileDataSource
import app.account.ReportUserDataSource
import app.account.AccountDataSource2
import app.account.SubscriptionDataSource
import app.country.BaseUser
import app.result.PurchaseLoading
import androidx.lifecycle.viewModelScope
import app.result.UiState
import app.valrolix.coroutines.MessagesDeliveryJob
import app.valrolix.coroutines.MessagesLoadJob
import app.valrolix.coroutines.MessagesSendJob
import app.valrolix.coroutines.messagesLanguageLoad
import app.valrolix.coroutines.messagesLoad
import app.valrolix.coroutines.messagesRefresh
import app.valrolix.coroutines.messagesUserFetch
import kotlinx.coroutines.launch

/**
 * Screen state for one conversation. Every field taken from savedStateHandle is read once, when
 * the view model is created. Assigning a new value to one of the vars does not write it back to
 * savedStateHandle.
 */
class MessagesViewModel(
    val savedStateHandle: SavedStateHandle,
    val reportUserRepository: ReportUserDataSource,
    val unmatchUserRepository: ProfileDataSource,
    val adminRepository: SubscriptionDataSource,
    val loadUserRepository: AccountDataSource2
) : ViewModel() {

    val messagesState = MutableLiveData<UiState>(PurchaseLoading())
    val messages: LiveData<UiState> = messagesState

    val userState = MutableLiveData<UiState>(PurchaseLoading())
    val user: LiveData<UiState> = userState

    val loadState = MutableLiveData<UiState>(PurchaseLoading())
    val action: LiveData<UiState> = loadState

    val sendState = MutableLiveData<UiState>(PurchaseLoading())
    val report: LiveData<UiState> = sendState

    val refreshState = MutableLiveData<UiState>(PurchaseLoading())
    val unmatch: LiveData<UiState> = refreshState

    val deliveryState = MutableLiveData<UiState>(PurchaseLoading())
    val delivery: LiveData<UiState> = deliveryState

    val languageState = MutableLiveData<UiState>(PurchaseLoading())
    val translation: LiveData<UiState> = languageState

    override fun onCleared() {
    }
    /**
     * A missing id falls back to 0, so callers cannot tell "not passed" from an id of 0.
     */
    var userId: Long = savedStateHandle.get<Long>(TAG_OTHER_USER_ID) ?: 0
    var otherUserName: String? = savedStateHandle.get<String?>(TAG_OTHER_USER_NAME)
    var otherUserPhotoId: Long = savedStateHandle.get<Long?>(TAG_OTHER_USER_PHOTO_ID) ?: 0
    var otherUserPhotoUrl: String? = savedStateHandle.get<String?>(TAG_OTHER_USER_PHOTO_URL)
    /**
     * Null when no user object was passed. Nothing here fills it in from otherUserId.
     */
    var baseUser: BaseUser? = savedStateHandle.get<BaseUser?>(TAG_OTHER_USER_DATA)
    var otherUserIsAdmin: Boolean = savedStateHandle.get<Boolean?>(TAG_OTHER_USER_IS_ADMIN) ?: false
    /**
     * Reads this class's own key, not ProfilePhotoViewModel.TAG_BLURRED_PHOTOS, even though the
     * value has the same meaning.
     */
    var blurredPhotos: Boolean = savedStateHandle.get<Boolean>(TAG_BLURRED_PHOTOS) ?: false

    // Created on first access
    private val lazyMessagesLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData(false)
    }

    /**
     * Returns the mutable holder, so callers can set values on it directly.
     */
    fun getMessagesLiveData(): MutableLiveData<Boolean> {
        return lazyMessagesLiveData
    }

    companion object {
        const val TAG_OTHER_USER_ID = "MessagesViewModelOtherUserId"
        const val TAG_OTHER_USER_NAME = "MessagesViewModelOtherUserNAME"
        const val TAG_OTHER_USER_PHOTO_ID = "MessagesViewModelOtherUserPhotoId"
        const val TAG_OTHER_USER_PHOTO_URL = "MessagesViewModelOtherUserPhotoUrl"
        const val TAG_OTHER_USER_DATA = "MessagesViewModelTAG_OTHER_USER_DATA"
        const val TAG_OTHER_USER_IS_ADMIN = "MessagesViewModelTAG_OTHER_USER_IS_ADMIN"
        const val TAG_BLURRED_PHOTOS = "MessagesViewModelTAG_BLURRED_PHOTOS"
    }

    // The calls below concern the other user of the conversation (userId) and do nothing while it
    // is 0. Each state goes to PurchaseReady while its call runs, then to the call's result.

    /** Loads the other user's profile into baseUser; the result arrives in user. */
    fun loadUser() {
        viewModelScope.launch { messagesUserFetch() }
    }

    /** Unmatches the other user; the result arrives in unmatch. */
    fun unmatchUser() {
        viewModelScope.launch { messagesRefresh() }
    }

    /** Reports the other user for reason with the user's text; the result arrives in report. */
    fun reportUser(reason: Int, text: String) {
        viewModelScope.launch { MessagesSendJob(this@MessagesViewModel, reason, text)() }
    }

    /** Sends the support text textId translated into the other user's language. */
    fun sendTranslatedMessage(textId: Int) {
        viewModelScope.launch { messagesLanguageLoad(textId) }
    }

    /** Admin: grants the other user free premium; the result arrives in messages. */
    fun grantFreePremium() {
        viewModelScope.launch { messagesLoad() }
    }

    /** Admin: hides the other user's profile; the result arrives in action. */
    fun hideProfile() {
        viewModelScope.launch { MessagesLoadJob(this@MessagesViewModel)() }
    }

    /** Admin: removes the review message messageId; the result arrives in delivery. */
    fun removeReviewMessage(messageId: String) {
        viewModelScope.launch { MessagesDeliveryJob(this@MessagesViewModel, messageId)() }
    }
}

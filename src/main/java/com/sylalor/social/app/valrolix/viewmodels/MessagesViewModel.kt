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

/**
 * Screen state for one conversation. Every field taken from savedStateHandle is read once, when
 * the view model is created. Assigning a new value to one of the vars does not write it back to
 * savedStateHandle.
 */
class MessagesViewModel(
    val savedStateHandle: SavedStateHandle,
    val repositoryReportUser: ReportUserDataSource,
    val repositoryUnmatchUser: ProfileDataSource,
    val adminRepository: SubscriptionDataSource,
    val repositoryLoadUser: AccountDataSource2
) : ViewModel() {

    private val mutableMessages = MutableLiveData(PurchaseLoading())
    private val messagesLiveData: LiveData<PurchaseLoading> = mutableMessages

    private val mutableUserState = MutableLiveData(PurchaseLoading())
    private val userState: LiveData<PurchaseLoading> = mutableUserState

    private val mutableAction = MutableLiveData(PurchaseLoading())
    private val action: LiveData<PurchaseLoading> = mutableAction

    private val mutableReport = MutableLiveData(PurchaseLoading())
    private val report: LiveData<PurchaseLoading> = mutableReport

    private val mutableUnmatch = MutableLiveData(PurchaseLoading())
    private val unmatch: LiveData<PurchaseLoading> = mutableUnmatch

    private val mutableBlur = MutableLiveData(PurchaseLoading())
    private val blur: LiveData<PurchaseLoading> = mutableBlur

    private val mutableError = MutableLiveData(PurchaseLoading())
    private val error: LiveData<PurchaseLoading> = mutableError

    override fun onCleared() {
    }
    /**
     * A missing id falls back to 0, so callers cannot tell "not passed" from an id of 0.
     */
    var otherUserId: Long = savedStateHandle.get<Long>(TAG_OTHER_USER_ID) ?: 0
    var otherUserName: String? = savedStateHandle.get<String?>(TAG_OTHER_USER_NAME)
    var otherUserPhotoId: Long = savedStateHandle.get<Long?>(TAG_OTHER_USER_PHOTO_ID) ?: 0
    var otherUserPhotoUrl: String? = savedStateHandle.get<String?>(TAG_OTHER_USER_PHOTO_URL)
    /**
     * Null when no user object was passed. Nothing here fills it in from otherUserId.
     */
    var otherUserData: BaseUser? = savedStateHandle.get<BaseUser?>(TAG_OTHER_USER_DATA)
    var otherUserIsAdmin: Boolean = savedStateHandle.get<Boolean?>(TAG_OTHER_USER_IS_ADMIN) ?: false
    /**
     * Reads this class's own key, not ProfilePhotoViewModel.TAG_BLURRED_PHOTOS, even though the
     * value has the same meaning.
     */
    var blurredPhotos: Boolean = savedStateHandle.get<Boolean>(TAG_BLURRED_PHOTOS) ?: false

    // Created on first access
    private val lazyMessagesLiveData: MutableLiveData<PurchaseLoading> by lazy {
        MutableLiveData(PurchaseLoading())
    }

    /**
     * Returns the mutable holder, so callers can set values on it directly.
     */
    fun getMessagesLiveData(): MutableLiveData<PurchaseLoading> {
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
}

/*
 * Backs the user detail screen. The fields, read from the saved state, describe which profile is
 * shown and how. fetchUserDetails and reportUser launch coroutine helpers that post to loadState
 * and updateState, which the screen sees as userLiveData and tabLiveData. Each call starts its own
 * coroutine, so with repeated calls the last one to finish sets the state.
 */
package com.sylalor.social.app.valrolix.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.account.AccountDataSource2
import app.account.ReportUserDataSource
import app.country.BaseUser
import app.result.PurchaseLoading
import androidx.lifecycle.viewModelScope
import app.result.UiState
import app.valrolix.coroutines.loadUserDetailCoroutine
import app.valrolix.coroutines.saveUserFieldCoroutine
import kotlinx.coroutines.launch

class UserDetailViewModel(
    val savedStateHandle: SavedStateHandle,
    val reportUserRepository: ReportUserDataSource,
    val loadUserRepository: AccountDataSource2
) : ViewModel() {
    val loadState = MutableLiveData<UiState>(PurchaseLoading())
    val userLiveData: LiveData<UiState> = loadState
    val updateState = MutableLiveData<UiState>(PurchaseLoading())
    val tabLiveData: LiveData<UiState> = updateState

    var user = savedStateHandle.get<BaseUser?>(TAG_USER)
    /**
     * Nullable, and not used by fetchUserDetails, which loads the id it is given.
     */
    var userId = savedStateHandle.get<Long?>(TAG_USER_ID)

    /**
     * Unlike the other fields, writes go back to the handle, so the selected tab survives a
     * process restart; it is 0 when nothing was saved.
     */
    var currentTabPosition: Int = savedStateHandle.get<Int?>(TAG_CURRENT_TAB_POSITION) ?: 0
        set(value) { field = value; savedStateHandle[TAG_CURRENT_TAB_POSITION] = value }

    var showBottomPanel = savedStateHandle.get<Boolean?>(TAG_SHOW_BOTTOM_PANEL)
    var isOwnProfile = savedStateHandle.get<Boolean?>(TAG_IS_OWN_PROFILE)
    /**
     * Both this field and the flag below read the same key: this one stays null when the key is
     * missing, while the flag becomes false.
     */
    var hideDirectMessage = savedStateHandle.get<Boolean?>(TAG_HIDE_DIRECT_MESSAGE)
    var hideDirectMessageFlag: Boolean =
        savedStateHandle.get<Boolean?>(TAG_HIDE_DIRECT_MESSAGE) ?: false

    companion object {
        const val TAG_USER = "UserDetailViewModelUser"
        const val TAG_USER_ID = "UserDetailViewModelUserId"
        const val TAG_CURRENT_TAB_POSITION = "UserDetailViewModelCurrentTabPosition"
        const val TAG_SHOW_BOTTOM_PANEL = "UserDetailViewModelShowBottomPanel"
        const val TAG_IS_OWN_PROFILE = "UserDetailViewModelIsOwnProfile"
        const val TAG_HIDE_DIRECT_MESSAGE = "UserDetailViewModelHideDirectMessage"
    }

    /**
     * Loads the user userId; userLiveData goes to PurchaseReady, then to the call's result.
     */
    fun fetchUserDetails(userId: Long) {
        viewModelScope.launch { loadUserDetailCoroutine(userId) }
    }

    /**
     * Reports and blocks user for reason with the user's description; tabLiveData goes to
     * PurchaseReady, then to the call's result.
     */
    fun reportUser(user: BaseUser, reason: Int, description: String) {
        viewModelScope.launch { saveUserFieldCoroutine(user, reason, description) }
    }
}

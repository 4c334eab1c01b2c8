/*
 * Decides which screen the main view's swipe tab shows and keeps the selected tab, both as
 * LiveData backed by the SavedStateHandle. updateSwipeTab and setLocationAllowed apply the same
 * rules: no location shows ALLOW_LOCATION, and too many swipes without a finished profile shows
 * CREATE_PROFILE_MANDATORY. After those, a finished profile without photos shows NO_PHOTO, and
 * anything else shows SWIPE. The swipe limit comes from Remote Config and falls back to 20. The
 * view model also restores one-time flow flags and image references, holds the chat badge data,
 * and launches session refresh and token validation on viewModelScope.
 */
package com.sylalor.social.app.valrolix.viewmodels

import app.account.ConfigRepository
import app.data.NotificationDataSource
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.callbacks.ProfileManager
import app.callbacks.RemoteConfigHolder
import app.result.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.prefs.AppPreferences
import app.result.PurchaseLoading
import androidx.lifecycle.viewModelScope
import app.valrolix.coroutines.refreshSessionCoroutine
import app.valrolix.coroutines.saveAccessTokenCoroutine
import kotlinx.coroutines.launch
import model.ChatState

class MainViewModel(
    private val savedStateHandle: SavedStateHandle,
    val repository: ConfigRepository,
    private val sharedPreferencesData: AppPreferences,
    private val myProfileSingleton: ProfileManager,
    private val remoteConfigSingleton: RemoteConfigHolder,
    val validateFacebookAccessTokenRepository: NotificationDataSource
) : ViewModel() {

    /**
     * getLiveData ties each LiveData to its handle key, so every value set on it is saved too. The
     * lazy delays that until the first read of currentTab or swipeTabFragment.
     */
    private val currentTabLiveData = lazy { savedStateHandle.getLiveData<Int>(MainViewModel_CURRENT_TAB) }
    private val swipeTabFragmentLiveData = lazy { savedStateHandle.getLiveData<MainScreenState>(MainViewModel_TAG_ACTUAL_SWIPE_TAB_FRAGMENT) }

    init {
        // Read before the default is chosen, because choosing it writes to the handle.
        val currentTab = savedStateHandle[MainViewModel_CURRENT_TAB] as Int?
        val swipeTabFragment = savedStateHandle[MainViewModel_TAG_ACTUAL_SWIPE_TAB_FRAGMENT] as MainScreenState?

        updateSwipeTab()

        // Only restored values are put back, so a first launch keeps ALLOW_LOCATION and leaves
        // currentTab without a value.
        if (currentTab != null) {
            this.currentTab.value = currentTab
        }
        if (swipeTabFragment != null) {
            this.swipeTabFragment.value = swipeTabFragment
        }
    }

    companion object {
        private const val MainViewModel_SHOW_NOTIFICATION_FLOW = "MainViewModelShowNotificationFlow"
        private const val MainViewModel_SHOWED_NEW_REGISTRATION_FLOW = "MainViewModelShowedNewRegistrationFlow"
        private const val MainViewModel_SHOWED_SELFIE_VERIFICATION_FLOW = "MainViewModelShowedSelfieVerificationFlow"
        private const val MainViewModel_CAPTURED_IMAGE_URL = "MainViewModelCapturedImageUrl"
        private const val MainViewModel_GALLERY_IMAGE_URL = "MainViewModelGalleryImageUrl"
        private const val MainViewModel_SWIPE_VIEW_RENDERED = "MainViewModelSwipeViewRendered"
        private const val MainViewModel_CURRENT_TAB = "MainViewModelCurrentTab"
        private const val MainViewModel_TAG_ACTUAL_SWIPE_TAB_FRAGMENT = "MainViewModelTAG_ACTUAL_SWIPE_TAB_FRAGMENT"
    }

    var showNotificationFlow: Boolean = savedStateHandle[MainViewModel_SHOW_NOTIFICATION_FLOW] ?: false
    var showedNewRegistrationFlow: Boolean = savedStateHandle[MainViewModel_SHOWED_NEW_REGISTRATION_FLOW] ?: false
    /**
     * These three are val, so they stay fixed at what the handle held when the view model was
     * built.
     */
    val showedSelfieVerificationFlow: Boolean = savedStateHandle[MainViewModel_SHOWED_SELFIE_VERIFICATION_FLOW] ?: false
    val capturedImageUrl: String? = savedStateHandle[MainViewModel_CAPTURED_IMAGE_URL]
    val galleryImageUrl: Uri? = savedStateHandle[MainViewModel_GALLERY_IMAGE_URL]
    var swipeViewRendered: Boolean = savedStateHandle[MainViewModel_SWIPE_VIEW_RENDERED] ?: false

    /**
     * This is the mutable source. facebookValidateAccessTokenFlowExposed is the same flow typed
     * read-only.
     */
    val _facebookValidateAccessTokenFlow = MutableStateFlow<UiState>(PurchaseLoading())
    val facebookValidateAccessTokenFlowExposed: StateFlow<UiState> = _facebookValidateAccessTokenFlow

    override fun onCleared() {
        super.onCleared()
    }

    val swipeTabFragment: MutableLiveData<MainScreenState>
        get() = swipeTabFragmentLiveData.value

    val currentTab: MutableLiveData<Int>
        get() = currentTabLiveData.value

    /** The unread conversations, for the chat tab's badge. */
    val count = MutableLiveData<Int>()

    /** Where the conversation list stands, for the chat tab's badge. */
    val chatState = MutableLiveData<ChatState>()


    /**
     * Picks the swipe tab's screen from the location flag, the swipe count, the profile and Remote
     * Config. It assigns only when the screen changes, because every LiveData assignment notifies
     * observers and writes to the handle even when the value is equal.
     */
    fun updateSwipeTab() {
        if (!locationAllowed) {
            if (swipeTabFragment.value != MainScreenState.ALLOW_LOCATION) {
                swipeTabFragment.value = MainScreenState.ALLOW_LOCATION
            }
            return
        }

        val numberOfSwipes = sharedPreferencesData.numberOfSwipes
        var swipesBeforeProfileLock = 20L
        // A config value of 0, or a read that throws, keeps the fallback of 20. For example, with
        // 0 from config and 25 swipes on an unfinished profile, 25 > 20 locks the tab; with 30
        // from config, the same 25 swipes do not.
        val configBeforeProfileLock = try {
            remoteConfigSingleton.remoteConfig.getLong("block_uncreated_profile_swipes")
        } catch (e: Exception) {
            0L
        }
        //Custom number of swipes before locking
        if (configBeforeProfileLock != 0L) {
            swipesBeforeProfileLock = configBeforeProfileLock
        }
        //Select what fragment should be shown in the swipe tab
        if (numberOfSwipes > swipesBeforeProfileLock && !sharedPreferencesData.profileCreatedAllSteps) {
            if (swipeTabFragment.value != MainScreenState.CREATE_PROFILE_MANDATORY) {
                swipeTabFragment.value = MainScreenState.CREATE_PROFILE_MANDATORY
            }
        } else if (myProfileSingleton.profile != null && sharedPreferencesData.profileCreatedAllSteps
            && myProfileSingleton.profile!!.photos.size == 0 && sharedPreferencesData.numberOfSwipes > 5
        ) {
            // Reached only when the lock does not apply. It needs a loaded profile, all steps
            // done, zero photos and more than 5 swipes; a null profile skips it and falls through
            // to SWIPE.
            if (swipeTabFragment.value != MainScreenState.NO_PHOTO) {
                swipeTabFragment.value = MainScreenState.NO_PHOTO
            }
        } else if (swipeTabFragment.value != MainScreenState.SWIPE) {
            swipeTabFragment.value = MainScreenState.SWIPE
        }
        return
    }

    /**
     * Not saved in the handle, so after the view model is re-created it is false until
     * setLocationAllowed runs again.
     */
    private var locationAllowed = false
    /**
     * Stores the flag, then applies the same selection as updateSwipeTab. The swipe tab cannot
     * leave ALLOW_LOCATION until this is called with true.
     */
    fun setLocationAllowed(value: Boolean) {
        locationAllowed = value
        if (!value) {
            if (swipeTabFragment.value != MainScreenState.ALLOW_LOCATION) {
                swipeTabFragment.value = MainScreenState.ALLOW_LOCATION
            }
            return
        }

        val numberOfSwipes = sharedPreferencesData.numberOfSwipes
        var swipesBeforeProfileLock = 20L
        val configBeforeProfileLock = try {
            remoteConfigSingleton.remoteConfig.getLong("block_uncreated_profile_swipes")
        } catch (e: Exception) {
            0L
        }
        //Custom number of swipes before locking
        if (configBeforeProfileLock != 0L) {
            swipesBeforeProfileLock = configBeforeProfileLock
        }
        //Select what fragment should be shown in the swipe tab
        if (numberOfSwipes > swipesBeforeProfileLock && !sharedPreferencesData.profileCreatedAllSteps) {
            if (swipeTabFragment.value != MainScreenState.CREATE_PROFILE_MANDATORY) {
                swipeTabFragment.value = MainScreenState.CREATE_PROFILE_MANDATORY
            }
        } else if (myProfileSingleton.profile != null && sharedPreferencesData.profileCreatedAllSteps
            && myProfileSingleton.profile!!.photos.size == 0 && sharedPreferencesData.numberOfSwipes > 5
        ) {
            if (swipeTabFragment.value != MainScreenState.NO_PHOTO) {
                swipeTabFragment.value = MainScreenState.NO_PHOTO
            }
        } else if (swipeTabFragment.value != MainScreenState.SWIPE) {
            swipeTabFragment.value = MainScreenState.SWIPE
        }
    }

    /**
     * Reports the country Remote Config gives to the backend (on resume of the main screen).
     */
    fun refreshSession() {
        viewModelScope.launch { refreshSessionCoroutine() }
    }

    /**
     * Checks the stored Facebook access token; the answer arrives in
     * facebookValidateAccessTokenFlowExposed.
     */
    fun validateFacebookAccessToken(accessToken: String) {
        viewModelScope.launch { saveAccessTokenCoroutine(accessToken) }
    }
}

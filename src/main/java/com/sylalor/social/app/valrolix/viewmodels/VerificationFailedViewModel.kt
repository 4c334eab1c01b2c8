package com.sylalor.social.app.valrolix.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.callbacks.ProfileManager
import app.country.ProfileUser
import app.prefs.AppPreferences

/**
 * The failed-verification screen's state, read from the own profile and the stored flags: the
 * profile whose failed verification the screen explains, a fetch of it running, a verification
 * waiting for review. The handle is accepted but not stored.
 */
class VerificationFailedViewModel(
    savedStateHandle: SavedStateHandle,
    private val preferences: AppPreferences,
    private val profileManager: ProfileManager,
) : ViewModel() {

    /** The own profile with the failed verification; null until it has loaded. */
    val error: ProfileUser?
        get() = profileManager.profile

    /** A fetch of the own profile is running, and the screen shows its progress. */
    val showRetry: Boolean
        get() = profileManager.fetching

    /** The account's verification waits for review (the last profile said so). */
    fun isPending(): Boolean = preferences.userBlPendingVerification

    fun isPending(pending: Boolean) = preferences.setUserBlPendingVerification(pending)

    /** Why the verification failed, when the screen was given a reason; null otherwise. */
    var failureReason: String? = null

    /** Whether the failure has been shown to the user on this screen. */
    private var shown = false

    fun setShown(shown: Boolean) {
        this.shown = shown
    }
}

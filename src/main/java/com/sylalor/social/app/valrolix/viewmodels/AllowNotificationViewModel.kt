/*
 * Holds one flag, openProfilePhoto, that survives process death: it is read from the
 * SavedStateHandle at creation, defaults to false, and each assignment writes it back.
 */
package com.sylalor.social.app.valrolix.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class AllowNotificationViewModel(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    companion object {
        const val KEY_OPEN_PROFILE_PHOTO = "AllowNotification" + "OpenProfilePhoto"
    }

    var openProfilePhoto = savedStateHandle.get<Boolean>(KEY_OPEN_PROFILE_PHOTO) ?: false
        set(value) {
            field = value
            savedStateHandle.set(KEY_OPEN_PROFILE_PHOTO, value)
        }
}

package com.sylalor.social.app.valrolix.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * The handle is accepted but not stored, so this class keeps no state.
 */
class VerificationFailedViewModel(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
}

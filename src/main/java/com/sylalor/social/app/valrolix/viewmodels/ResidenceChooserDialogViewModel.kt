/*
 * Exposes a residence state that starts at PurchaseLoading; only the read-only residenceLiveData
 * is public, and nothing here changes its value.
 */
package com.sylalor.social.app.valrolix.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.account.ConfigRepository
import app.result.PurchaseLoading

class ResidenceChooserDialogViewModel(
    savedStateHandle: SavedStateHandle, private val repository: ConfigRepository
) : ViewModel() {

    private val _residenceLiveData = MutableLiveData(PurchaseLoading())
    val residenceLiveData: LiveData<PurchaseLoading>
        get() = _residenceLiveData
}

/*
 * Backs the screen that edits one free-text property. handleEditIntent takes the property and its
 * current text from the launching intent, and updateName or updateAbout save a text through a job
 * that receives the view model. propertyText is mirrored to the SavedStateHandle, and stateView is
 * the same LiveData object as state.
 */
package com.sylalor.social.app.valrolix.viewmodels

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.core.content.IntentCompat
import com.sylalor.social.app.valrolix.enitity.parcelable.EditTextProperty
import app.account.ReorderPhotosUseCase
import app.result.PurchaseLoading
import androidx.lifecycle.viewModelScope
import app.result.UiState
import app.valrolix.coroutines.EditUserTextPropertyJob
import app.valrolix.coroutines.EditUserTextSaveJob
import kotlinx.coroutines.launch

class EditUserTextPropertyViewModel(
    private val savedStateHandle: SavedStateHandle,
    val repository: ReorderPhotosUseCase,
) : ViewModel() {

    private companion object {
        const val EDIT_PROPERTY_KEY = "EditUserTextPropertyViewModel" + "EditProperty"
        const val PROPERTY_TEXT_KEY = "EditUserTextPropertyViewModel" + "PropertyText"
    }

    val state = MutableLiveData<UiState>(PurchaseLoading())
    val stateView = state

    /**
     * Assigned only in handleEditIntent, and its setter does not write to the saved state, so only
     * a value already stored under EDIT_PROPERTY_KEY is restored.
     */
    var editProperty = savedStateHandle.get<EditTextProperty?>(EDIT_PROPERTY_KEY)
        private set
    var propertyText = savedStateHandle.get<String?>(PROPERTY_TEXT_KEY)
        set(value) { field = value; savedStateHandle[PROPERTY_TEXT_KEY] = value }

    fun handleEditIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        val editPropertyExtra: EditTextProperty? =
            IntentCompat.getParcelableExtra(intent, "REQUEST_CODE_EDIT_PROPERTY_", EditTextProperty::class.java)
        // Unlike the choice-property view model, editProperty is replaced by every intent that
        // carries the extra, even when the value is the same. Without that extra, the value extra
        // is ignored.
        if (editPropertyExtra != null) {
            editProperty = editPropertyExtra
            intent.getStringExtra("REQUEST_CODE_EDIT_PROPERTY_VALUE")?.let {
                // an already restored text is kept
                if (propertyText == null) {
                    propertyText = it
                }
            }
        }
    }

    /**
     * Saves text as the user's name; state goes to PurchaseReady, then to the call's result.
     */
    fun updateName(text: String) {
        viewModelScope.launch { EditUserTextSaveJob(this@EditUserTextPropertyViewModel, text)() }
    }

    /**
     * Saves text as the user's about text; state goes to PurchaseReady, then to the call's result.
     */
    fun updateAbout(text: String) {
        viewModelScope.launch { EditUserTextPropertyJob(this@EditUserTextPropertyViewModel, text)() }
    }
}

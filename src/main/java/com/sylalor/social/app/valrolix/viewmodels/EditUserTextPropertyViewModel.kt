package com.sylalor.social.app.valrolix.viewmodels

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.facebook.imagepipeline.nativecode.b_2
import com.sylalor.social.app.valrolix.enitity.parcelable.EditTextProperty
import app.account.ReorderPhotosUseCase
import app.result.PurchaseLoading

class EditUserTextPropertyViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val repository: ReorderPhotosUseCase,
) : ViewModel() {

    private companion object {
        const val EDIT_PROPERTY_KEY = "EditUserTextPropertyViewModel" + "EditProperty"
        const val PROPERTY_TEXT_KEY = "EditUserTextPropertyViewModel" + "PropertyText"
    }

    private val state = MutableLiveData(PurchaseLoading<Unit>())
    val stateView = state

    var editProperty = savedStateHandle.get<EditTextProperty?>(EDIT_PROPERTY_KEY)
        private set
    var propertyText = savedStateHandle.get<String?>(PROPERTY_TEXT_KEY)
        private set

    /**
     * Unlike the multi-choice editor, editProperty is replaced whenever the extra is present, even
     * if it is unchanged.
     */
    fun handleEditIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        val editPropertyExtra: EditTextProperty? =
            b_2.w(intent, "REQUEST_CODE_EDIT_PROPERTY_", EditTextProperty::class.java)
        // Without an edit-property extra, the intent is ignored entirely, including its text.
        if (editPropertyExtra != null) {
            editProperty = editPropertyExtra
            // A missing text extra leaves propertyText untouched.
            intent.getStringExtra("REQUEST_CODE_EDIT_PROPERTY_VALUE")?.let {
                // an already restored text is kept
                if (propertyText == null) {
                    propertyText = it
                }
            }
        }
    }
}

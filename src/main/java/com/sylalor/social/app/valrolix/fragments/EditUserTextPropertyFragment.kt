/*
 * Edits one free-text profile field, NAME or ABOUT, and enables saving only when the text meets
 * that field's length rule, using a view model shared with the host activity. onCreate has the
 * view model read the activity's intent to learn which field is edited. onCreateView builds the
 * binding. onViewCreated prefills the text, applies per-field counter, line and hint settings,
 * attaches the shared text watcher, sets the initial save-button state through validateInput,
 * focuses the field and observes stateView. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.sylalor.social.app.valrolix.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.binding.TextPropertyBinding
import app.callbacks2.StateObserver
import app.chat.messages.LimitedTextWatcher
import app.ui.listeners.DispatchingClickListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.enitity.parcelable.EditTextProperty
import com.sylalor.social.app.valrolix.viewmodels.EditUserTextPropertyViewModel

class EditUserTextPropertyFragment : EditUserTextPropertyFragmentBase() {

    var binding: TextPropertyBinding? = null

    val viewModel: EditUserTextPropertyViewModel by activityViewModels()
    val observer = StateObserver(this, 7)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before editProperty and propertyText are read here and in onViewCreated.
        viewModel.handleEditIntent(activity?.intent)
        viewModel.editProperty?.let {
            logEventWithParams("opened_edit_user_text_property_screen", mapOf("property" to it.toString()))
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_edit_user_text_property, container, false)
        // missingId advances before each lookup, so the exception below names the first required
        // child that was not found.
        var missingId = R.id.edit_input_layout
        val inputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.edit_input_layout)
        if (inputLayout != null) {
            missingId = R.id.edit_input_text
            val editInputText = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.edit_input_text)
            if (editInputText != null) {
                missingId = R.id.edit_text_root
                // edit_text_root is checked for presence only and is not stored in the binding.
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.edit_text_root) != null) {
                    missingId = R.id.root_content
                    val rootContent = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.root_content)
                    if (rootContent != null) {
                        missingId = R.id.root_loading
                        val rootLoading = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.root_loading)
                        if (rootLoading != null) {
                            missingId = R.id.save_button
                            val saveButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.save_button)
                            if (saveButton != null) {
                                missingId = R.id.save_button_root
                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.save_button_root) != null) {
                                    val root = view as ConstraintLayout
                                    binding = TextPropertyBinding(root, inputLayout, editInputText, rootContent, rootLoading, saveButton)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // a required child view is missing from the inflated layout
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            // counterMaxLength below only sets the displayed counter; validateInput is what keeps
            // overlong text from being saved, by disabling the button.
            inputLayout.isCounterEnabled = true
            viewModel.propertyText?.let {
                // With a null propertyText the field keeps whatever text the layout gives it.
                editInputText.setText(it)
            }
            viewModel.editProperty?.let {
                when (it) {

                    EditTextProperty.NAME -> {
                        inputLayout.counterMaxLength = 20
                        editInputText.isSingleLine = true
                        editInputText.maxLines = 1
                        editInputText.hint = getString(R.string.name_placeholder)
                        // Each view creation attaches the watcher to the new EditText, and NAME
                        // and ABOUT share this one field-level instance.
                        editInputText.addTextChangedListener(limitedTextWatcher)
                    }
                    EditTextProperty.ABOUT -> {
                        inputLayout.counterMaxLength = 500
                        editInputText.isSingleLine = false
                        // Setting both maxLines and minLines to 2 keeps the ABOUT field exactly
                        // two lines tall.
                        editInputText.maxLines = 2
                        editInputText.minLines = 2
                        editInputText.hint = getString(R.string.about_you_placeholder)
                        editInputText.addTextChangedListener(limitedTextWatcher)
                    }
                    else -> {}

                }
            }

            saveButton.setOnClickListener(DispatchingClickListener(this@EditUserTextPropertyFragment, 25))
            // Runs after prefilling, so the button state matches the initial text rather than the
            // layout default.
            validateInput()
            showContent()

            // The soft keyboard is forced visible only if the field actually took focus and the
            // activity has a window.
            if (editInputText.requestFocus() && activity?.window != null) {
                activity?.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
            // Tied to viewLifecycleOwner, so the observer is removed with the view.
            viewModel.stateView.observe(viewLifecycleOwner, observer)
        }
    }

    /**
     * Reads viewModel.propertyText, not the EditText, so the button follows whatever the view
     * model holds. NAME needs non-blank text of at most 20 characters, so "   " or a 21-character
     * name disables Save. ABOUT accepts up to 500 characters, the empty string included. Any other
     * property leaves the button unchanged.
     */
    fun validateInput() {
        when (viewModel.editProperty) {

            EditTextProperty.NAME -> {
                binding!!.apply {
                    val validate = viewModel.propertyText != null && viewModel.propertyText!!.isNotBlank() && viewModel.propertyText!!.length <= 20
                    saveButton.isEnabled = validate
                }
            }
            EditTextProperty.ABOUT -> {
                binding!!.apply {
                    val validate = viewModel.propertyText != null && viewModel.propertyText!!.length <= 500
                    saveButton.isEnabled = validate
                }
            }
            else -> {}
        }
    }

    /**
     * Initialized at construction in declaration order, so it already exists when onViewCreated
     * attaches it, even though it is declared further down.
     */
    val limitedTextWatcher = LimitedTextWatcher(this, 1)


    fun showContent() {
        binding!!.apply {
            rootLoading.visibility = View.GONE
            rootContent.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the content and shows the loading root, the reverse of showContent.
     */
    fun showProgress() {
        binding!!.apply {
            rootContent.visibility = View.GONE
            rootLoading.visibility = View.VISIBLE
        }
    }
}

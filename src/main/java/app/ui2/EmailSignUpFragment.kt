/*
 * Collects email, name and password for sign-up, then moves on to the onboarding photos screen
 * once all three are valid. Each field's text listener copies its text into the activity-scoped
 * view model and re-runs validateForm, which enables or disables the next button. Focus listeners
 * show per-field errors when a field is left. Values already held by the view model are written
 * back into the fields when the view is created, so input survives coming back to this screen. The
 * binding exists only between onCreateView and onDestroyView, and every binding!! access assumes
 * the view is alive.
 */
package app.ui2

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import app.binding.EmailSignUpBinding
import app.utils.isValidEmail
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.viewmodels.EmailSignUpViewModel

class EmailSignUpFragment : HiltFinalBaseFragment() {

    companion object {
        /**
         * Passed as the flags argument of hideSoftInputFromWindow, meaning no extra flags.
         */
        const val INITIAL_STATE = 0
    }

    var binding: EmailSignUpBinding? = null

    //<editor-fold desc="Properties">
    val viewModel: EmailSignUpViewModel by activityViewModels()
    //</editor-fold>

    //<editor-fold desc="Lifecycle callbacks">
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent("opened_email_sign_up_screen")
    }

    override fun onCreateView(inflater: LayoutInflater, containe: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_email_sign_up_first, containe, false)
        binding = EmailSignUpBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // If the password field had focus, clearing it fires its focus listener with showErrors
        // true, so a short or empty password shows its error.
        binding!!.passwordInputEdittext.clearFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.nextButton.setOnClickListener {
            // this button is only clickable if the form is valid
            hideKeyboard()
            // Popping up to and including the photos destination before going there replaces an
            // existing copy instead of stacking another.
            view.findNavController().navigate(R.id.onboaridng_nav_graph_onboaridng_photos_fragment, null,
                        NavOptions.Builder()
                            .setPopUpTo(R.id.onboaridng_nav_graph_onboaridng_photos_fragment, true)
                            .build())
        }
        // we disable the button because we will only enable it when the form is valid
        binding!!.nextButton.isEnabled = false

        binding!!.emailInputEdittext.addTextChangedListener {
            // Email errors wait until focus leaves the field, but the button state updates on
            // every change.
            viewModel.email = it?.toString()
            validateForm()
        }

        binding!!.emailInputEdittext.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validateEmail(binding!!.emailInputEdittext.text.toString())
            }
        }

        binding!!.nameInputEdittext.addTextChangedListener {
            viewModel.name = it?.toString()
            // Unlike email, name errors appear while typing; a 21st character shows the size error
            // at once.
            validateName(viewModel.name)
            validateForm()
        }

        // The character counter is shown only while the name field is focused.
        binding!!.nameInputEdittext.setOnFocusChangeListener { _, hasFocus ->
            binding!!.nameInput.isCounterEnabled = hasFocus
            if (!hasFocus) {
                validateName(binding!!.nameInputEdittext.text.toString())
            }
        }

        // set hellper text to show max chars when name field is in focus
        binding!!.nameInput.isCounterEnabled = binding!!.nameInput.hasFocus()

        binding!!.passwordInputEdittext.addTextChangedListener {
            viewModel.password = it?.toString()
            // showErrors is false while typing, so only the helper text changes, and only if this
            // field is focused.
            validatePassword(viewModel.password, false)
            validateForm()
        }

        // Handles Enter from a hardware keyboard, reported as IME_NULL. With a valid form it
        // clicks next and consumes the event; otherwise validateForm returns false again and the
        // event is left unhandled.
        binding!!.passwordInputEdittext.setOnEditorActionListener { _, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_NULL && keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER) {
                if (validateForm()) {
                    binding!!.nextButton.callOnClick()
                    true
                } else {
                    validateForm()
                }
            } else {
                false
            }
        }

        // Leaving the field shows errors; entering it shows helper text instead.
        binding!!.passwordInputEdittext.setOnFocusChangeListener { _, hasFocus ->
            validatePassword(binding!!.passwordInputEdittext.text.toString(), !hasFocus)
        }

        // set hellper text to show chars limit when password field is in focus
        binding!!.passwordInput.isHelperTextEnabled = binding!!.passwordInputEdittext.hasFocus()

        // setText fires the text listeners set above, which write the same value back and
        // revalidate, so those listeners must exist before this restore.
        viewModel.email?.let { binding!!.emailInputEdittext.setText(it) }
        viewModel.name?.let { binding!!.nameInputEdittext.setText(it) }
        viewModel.password?.let { binding!!.passwordInputEdittext.setText(it) }

        // Runs again so the button matches the fields even when nothing was restored.
        validateForm()

        // set focus on email and show the keyboard
        if (binding!!.emailInputEdittext.requestFocus()) {
            // The keyboard is forced visible only when the email field actually took focus.
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }
    //</editor-fold>

    //<editor-fold desc="Validation">

    fun validateForm(): Boolean {
        // Valid only with a password of 8 or more characters, a name of 1 to 20 characters and an
        // email that passes isValidEmail; null fails each check. A 7-character password such as
        // "abc1234" keeps the button disabled.
        if ((viewModel.password != null
                    && viewModel.password!!.length >= 8)
            && (viewModel.name != null
                    && viewModel.name!!.isNotEmpty()
                    && viewModel.name!!.length <= 20)
            && viewModel.email != null
            && viewModel.email!!.isValidEmail()
        ) {
            binding!!.nextButton.isEnabled = true
            return true
        } else {
            binding!!.nextButton.isEnabled = false
            return false
        }
    }

    internal fun validateEmail(email: String) {
        if (!email.isValidEmail()) {
            binding!!.emailInput.isErrorEnabled = true
            binding!!.emailInput.error = getString(R.string.email_not_valid)
        } else {
            binding!!.emailInput.error = null
            binding!!.emailInput.isErrorEnabled = false
        }
    }

    /**
     * Emptiness is checked before length, so an empty name gets name_not_valid rather than the
     * size message; the 20 limit matches validateForm.
     */
    fun validateName(name: String?) {
        if (name.isNullOrEmpty()) {
            binding!!.nameInput.isErrorEnabled = true
            binding!!.nameInput.error = getString(R.string.name_not_valid)
        } else if (name.length > 20) {
            binding!!.nameInput.isErrorEnabled = true
            binding!!.nameInput.error = getString(R.string.name_not_valid_size)
        } else {
            binding!!.nameInput.error = null
            binding!!.nameInput.isErrorEnabled = false
        }
    }

    // showErrors marks the password as wrong; otherwise only the helper text of the focused field is updated
    fun validatePassword(password: String?, showErrors: Boolean): Boolean {
        // Empty and too-short passwords get different error messages; 8 or more characters show
        // the valid helper text and return true.
        if (showErrors) {
            if (password.isNullOrEmpty()) {
                binding!!.passwordInput.isErrorEnabled = true
                binding!!.passwordInput.isHelperTextEnabled = false
                binding!!.passwordInput.error = getString(R.string.password_not_valid_1)
            } else if (password.length >= 8) {
                binding!!.passwordInput.isErrorEnabled = false
                binding!!.passwordInput.isHelperTextEnabled = true
                binding!!.passwordInput.helperText = getString(R.string.valid_password)
                return true
            } else {
                binding!!.passwordInput.isErrorEnabled = true
                binding!!.passwordInput.isHelperTextEnabled = false
                binding!!.passwordInput.error = getString(R.string.password_not_valid_2)
            }
        } else if (binding!!.passwordInputEdittext.hasFocus()) {
            binding!!.passwordInput.isErrorEnabled = false
            binding!!.passwordInput.isHelperTextEnabled = true
            if (password.isNullOrEmpty()) {
                binding!!.passwordInput.helperText = getString(R.string.password_minimum_length)
            } else if (password.length >= 8) {
                binding!!.passwordInput.helperText = getString(R.string.valid_password)
                return true
            } else {
                binding!!.passwordInput.helperText = getString(R.string.password_minimum_length)
            }
        } else {
            // Unfocused and no errors requested: the helper is hidden and only the length check is
            // returned, so "password" (8 characters) returns true.
            binding!!.passwordInput.isHelperTextEnabled = false
            if (!password.isNullOrEmpty() && password.length >= 8) {
                return true
            }
        }
        return false
    }
    //</editor-fold>

    fun hideKeyboard() {
        activity?.let {
            val inputMethodManager = it.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            //Find the currently focused view, so we can grab the correct window token from it.
            val view = it.currentFocus ?: View(it)
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, INITIAL_STATE)
        }
    }
}

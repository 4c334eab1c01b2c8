/*
 * Collects the gender, birthday and email that a Facebook sign-in did not supply, and passes them
 * on to registration. onCreate copies intent extras into an activity-scoped view model, filling
 * only fields that are still unset. onViewCreated builds the form from those fields and writes
 * every edit straight back into them. The next button hands the fragment to a
 * FacebookPermissionsClickListener, while stateObserver watches the view model's
 * permissionsStateFlow.
 */
package com.sylalor.social.app.valrolix.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.callbacks2.StateObserver
import app.ui2.FacebookPermissionsClickListener
import app.ui2.InjectedFacebookLoginPermissionsInfoBase as BaseFragment
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.viewmodels.FacebookLoginPermissionsInfoViewModel
import databinding.FragmentFacebookLoginPermissionsInfoBinding
import app.utils.isValidEmail
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FacebookLoginPermissionsInfoFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! access outside that
     * window throws.
     */
    var binding: FragmentFacebookLoginPermissionsInfoBinding? = null

    /**
     * Shared with the hosting activity, so its fields outlive this fragment's views; the
     * only-if-unset checks in onCreate rely on that.
     */
    val viewModel: FacebookLoginPermissionsInfoViewModel by activityViewModels()

    /**
     * While loading, only the progress view shows; otherwise only the content shows. The
     * registration's result signs in to the home screen or shows the error.
     */
    private val stateObserver = StateObserver(this, 8)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        logEvent("opened_fb_per_den_screen")

        // getBooleanExtra never returns null, so whenever the activity has an intent this flag is
        // set. If the extra is missing it becomes false, which hides the matching section in
        // onViewCreated.
        activity?.intent?.getBooleanExtra("INTENT_IS_GRANTED_GENDER", false)?.let {
            if (viewModel.grantedGender == null) {
                viewModel.grantedGender = it
            }
        }
        activity?.intent?.getBooleanExtra("INTENT_IS_GRANTED_BIRTHDAY", false)?.let {
            if (viewModel.grantedBirthday == null) {
                viewModel.grantedBirthday = it
            }
        }
        activity?.intent?.getBooleanExtra("INTENT_IS_GRANTED_EMAIL", false)?.let {
            if (viewModel.grantedEmail == null) {
                viewModel.grantedEmail = it
            }
        }
        activity?.intent?.getStringExtra("INTENT_USER_NAME")?.let {
            if (viewModel.name == null) {
                viewModel.name = it
            }
        }
        activity?.intent?.getStringExtra("INTENT_USER_GENDER")?.let {
            if (viewModel.gender == null) {
                viewModel.gender = it
            }
        }
        activity?.intent?.getStringExtra("INTENT_USER_EMAIL")?.let {
            if (viewModel.email == null) {
                viewModel.email = it
            }
        }
        activity?.intent?.getStringExtra("INTENT_USER_BIRTHDAY")?.let {
            // Only take the birthday while the picker still holds its default date
            if (viewModel.dateDay == 1 && viewModel.dateMonth == 0 && viewModel.dateYear == 2000) {
                // Parsed as year-month-day. For "1990-07-15", Calendar gives day 15, month 6
                // (months count from zero) and year 1990, the form DatePicker.init takes.
                val bDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(it)
                if (bDate != null) {
                    val calendar = Calendar.getInstance()
                    calendar.time = bDate

                    viewModel.dateDay = calendar.get(Calendar.DAY_OF_MONTH)
                    viewModel.dateMonth = calendar.get(Calendar.MONTH)
                    viewModel.dateYear = calendar.get(Calendar.YEAR)
                }
            }
        }

        activity?.intent?.getStringExtra("INTENT_FB_ACCESS_TOKEN")?.let {
            if (viewModel.facebookAccessToken == null) {
                viewModel.facebookAccessToken = it
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFacebookLoginPermissionsInfoBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
        // The observer reads binding, which is null from here on.
        viewModel.permissionsStateFlow.removeObserver(stateObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A section stays visible unless its permission was explicitly not granted
        binding!!.genderRoot.isVisible = viewModel.grantedGender != false
        binding!!.birthdayRoot.isVisible = viewModel.grantedBirthday != false
        binding!!.emailInput.isVisible = viewModel.grantedEmail != false

        // Each tap overwrites viewModel.gender with a one-letter code and redraws both icons.
        binding!!.maleIcon.setOnClickListener {
            viewModel.gender = "m"
            updateGenderIcons()
        }
        binding!!.femaleIcon.setOnClickListener {
            viewModel.gender = "f"
            updateGenderIcons()
        }
        binding!!.nextButton.setOnClickListener {
            hideKeyboard()
            // Checks the email and the gender, then completes the registration.
            FacebookPermissionsClickListener(2, this).onClick(it)
        }
        // Every edit stores the full text in viewModel.email and re-runs validateEmail, so the
        // helper text follows each keystroke.
        binding!!.emailInputEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.email = s.toString()
                validateEmail(s.toString())
            }
        })
        binding!!.emailInputEdittext.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                hideKeyboard()
            }
        }
        // Returning false leaves the IME action unconsumed, so the editor's default handling still
        // runs after the keyboard is hidden.
        binding!!.emailInputEdittext.setOnEditorActionListener { _, _, _ ->
            hideKeyboard()
            false
        }

        val minDate = Calendar.getInstance()
        val maxDate = Calendar.getInstance()
        minDate.add(Calendar.YEAR, -18)
        maxDate.add(Calendar.YEAR, -100)

        // The value from minDate, 18 years back, becomes the picker's latest date, and maxDate's,
        // 100 years back, its earliest. Only birthdays 18 to 100 years before today can be picked.
        binding!!.datePicker.maxDate = minDate.timeInMillis
        binding!!.datePicker.minDate = maxDate.timeInMillis

        // Each pick is written back. After one, the check in onCreate no longer sees 1, 0, 2000,
        // so a re-created fragment keeps the user's date over the intent's.
        binding!!.datePicker.init(viewModel.dateYear, viewModel.dateMonth, viewModel.dateDay) { _, year, month, day ->
            viewModel.dateYear = year
            viewModel.dateMonth = month
            viewModel.dateDay = day
        }

        viewModel.permissionsStateFlow.observe(viewLifecycleOwner, stateObserver)
    }

    /**
     * Matching ignores case, so "M" also colours the male icon. Any other non-null value colours
     * the female icon, and null resets both to their selector drawables.
     */
    fun updateGenderIcons() {
        if (viewModel.gender == null) {
            binding!!.maleIcon.setImageResource(R.drawable.selector_man_gender)
            binding!!.femaleIcon.setImageResource(R.drawable.selector_woman_gender)
        } else if (viewModel.gender.equals("m", true)) {
            binding!!.maleIcon.setImageResource(R.drawable.man_icon_color)
            binding!!.femaleIcon.setImageResource(R.drawable.selector_woman_gender)
        } else {
            binding!!.maleIcon.setImageResource(R.drawable.selector_man_gender)
            binding!!.femaleIcon.setImageResource(R.drawable.woman_icon_color)
        }
    }

    /**
     * Falls back to a new View when nothing has focus, so the call still gets a token argument. It
     * does nothing while activity is null.
     */
    fun hideKeyboard() {
        activity?.let {
            val manager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.hideSoftInputFromWindow((it.currentFocus ?: View(it)).windowToken, 0)
        }
    }

    /**
     * Both branches keep the error state off and show helper text, so an invalid address changes
     * only the message.
     */
    fun validateEmail(email: String) {
        if (!email.isValidEmail()) {
            binding!!.emailInput.isErrorEnabled = false
            binding!!.emailInput.isHelperTextEnabled = true
            binding!!.emailInput.helperText = getString(R.string.email_not_valid)
        } else {
            binding!!.emailInput.isErrorEnabled = false
            binding!!.emailInput.isHelperTextEnabled = true
            binding!!.emailInput.helperText = "Email is valid"
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/*
 * Shows the sign-up step where the user picks a gender and a birth date. Both values live in an
 * activity-scoped EmailSignUpViewModel, so they outlive this fragment. Clicks and date changes go
 * to listener objects that receive this fragment and a numeric code. The public show and update
 * methods let those listeners change the screen. While the view exists, the view model's
 * createUserView flow is collected into an AuthEventCollector.
 */
package app.ui2

import verification.AuthEventCollector
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.viewmodels.EmailSignUpViewModel
import app.binding.EmailSignUpSecondBinding
import app.result.PurchaseReady
import java.util.Calendar
import kotlinx.coroutines.launch

class SignUpBirthdayFragment : InjectedFragmentBase() {

    var binding: EmailSignUpSecondBinding? = null
    val viewModel by activityViewModels<EmailSignUpViewModel>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_email_sign_up_second, container, false).also {
            binding = EmailSignUpSecondBinding.bind(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.rootProgress.visibility = View.GONE
        binding!!.rootContent.visibility = View.VISIBLE


        binding!!.maleIcon.setOnClickListener(SignUpClickListener(this, 0));
        binding!!.femaleIcon.setOnClickListener(SignUpClickListener(this, 1));
        binding!!.nextButton.setOnClickListener(SignUpClickListener(this, 2));
        val c = Calendar.getInstance()
        // The picker allows birth dates from 100 years ago up to exactly 18 years before the
        // moment the view is created.
        c.add(Calendar.YEAR, -18);
        val minDate = Calendar.getInstance()
        minDate.add(Calendar.YEAR, -100);
        binding!!.datePicker.maxDate = c.timeInMillis
        binding!!.datePicker.minDate = minDate.timeInMillis

        // The picker starts at the date held in the shared view model, so coming back to this
        // screen shows the earlier choice.
        binding!!.datePicker.init(viewModel.year, viewModel.month, viewModel.day, DatePickerChangeListener(this, 1))

        updateGenderIcons()
        updateNextButton()

        // observe for changes
        viewLifecycleOwner.lifecycleScope.launch {
            // This collection is tied to the view lifecycle and is cancelled when the view is
            // destroyed.
            setupCreateUserFlowUI()
        }
    }

    /**
     * Suspends for as long as the flow runs, and each emitted event goes to AuthEventCollector
     * with code 1.
     */
    suspend fun setupCreateUserFlowUI() {
        viewModel.createUserView.collect(AuthEventCollector(this, 1))
    }

    fun showContent() {
        binding!!.rootProgress.visibility = View.GONE
        binding!!.rootContent.visibility = View.VISIBLE
    }

    fun showLoading() {
        binding!!.rootProgress.visibility = View.VISIBLE
        binding!!.rootContent.visibility = View.GONE
    }

    fun updateGenderIcons() {
        val g = viewModel.gender
        // A null gender shows both selectable icons, "m" in any letter case highlights male, and
        // any other non-null value highlights female.
        if (g == null) {
            binding!!.maleIcon.setImageResource(R.drawable.selector_man_gender)
            binding!!.femaleIcon.setImageResource(R.drawable.selector_woman_gender)
        } else if (g.equals("m", true)) {
            binding!!.maleIcon.setImageResource(R.drawable.man_icon_color)
            binding!!.femaleIcon.setImageResource(R.drawable.selector_woman_gender)
        } else {
            binding!!.maleIcon.setImageResource(R.drawable.selector_man_gender)
            binding!!.femaleIcon.setImageResource(R.drawable.woman_icon_color)
        }
    }

    fun updateNextButton() {
        // The next button is enabled only once a gender has been chosen.
        binding!!.nextButton.isEnabled = viewModel.gender != null

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/*
 * Shows one page of profile-info help: a ProfileResultState argument picks which HTML string
 * resource fills the text view. The confirm button and cross image are wired to
 * ProfileResultClickListener with codes 0 and 1. The view binding is built by hand in
 * onCreateView, used in onViewCreated and dropped in onDestroyView, so it is non-null only between
 * those calls. requestState is read in onCreate, before either view callback runs.
 */
package app.ui2

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.Hilt_ProfileInfoPagerFragment as HiltContextFragmentI
import androidx.viewbinding.ViewBindings as ViewLookup
import app.binding.ButtonImageTextSecondBinding

class ProfileInfoPagerFragment : HiltContextFragmentI() {

    private var binding: ButtonImageTextSecondBinding? = null

    var requestState: ProfileResultState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 33 and later the typed getSerializable overload is used, while older versions use
        // the untyped call with a safe cast; in both cases a missing argument or a value of
        // another type leaves requestState null.
        requestState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(REQUEST_CODE_STATE_INFO, ProfileResultState::class.java)
        } else {
            arguments?.getSerializable(REQUEST_CODE_STATE_INFO) as? ProfileResultState
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_profile_info_profile_pager, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.confirm_button
        // missingId is moved forward before each lookup so the exception names the first required
        // child not found, for example R.id.title_text when the button and image exist but the
        // text does not.
        val confirmButton = ViewLookup.findChildViewById(view, R.id.confirm_button) as AppCompatButton?
        if (confirmButton != null) {
            missingId = R.id.cross_image
            val crossImage = ViewLookup.findChildViewById(view, R.id.cross_image) as AppCompatImageView?
            if (crossImage != null) {
                missingId = R.id.title_text
                val titleText = ViewLookup.findChildViewById(view, R.id.title_text) as AppCompatTextView?
                if (titleText != null) {
                    // The inflated root is expected to be a ConstraintLayout; the cast throws
                    // otherwise.
                    val constraintLayout = view as ConstraintLayout
                    binding = ButtonImageTextSecondBinding(confirmButton, crossImage, titleText, constraintLayout)
                    return constraintLayout
                }
            }
        }
        throw NullPointerException(view.resources.getResourceName(missingId).let { "Missing required view with ID: $it" })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps no reference to the views after they are destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding!! relies on onCreateView having succeeded. Text is parsed in legacy HTML mode; a
        // null state or any state not listed leaves the layout's own text in place.
        when (requestState) {
            ProfileResultState.ABOUT -> binding!!.text.text = Html.fromHtml(getString(R.string.choice_about), Html.FROM_HTML_MODE_LEGACY)
            ProfileResultState.MARITAL_STATUS -> binding!!.text.text = Html.fromHtml(getString(R.string.choice_marital_status), Html.FROM_HTML_MODE_LEGACY)
            ProfileResultState.MUSLIM_SCHOOL -> binding!!.text.text = Html.fromHtml(getString(R.string.choice_muslim_school), Html.FROM_HTML_MODE_LEGACY)
            ProfileResultState.EDUCATION -> binding!!.text.text = Html.fromHtml(getString(R.string.choice_education), Html.FROM_HTML_MODE_LEGACY)
            ProfileResultState.PROFESSION -> binding!!.text.text = Html.fromHtml(getString(R.string.choice_profession), Html.FROM_HTML_MODE_LEGACY)
            ProfileResultState.RELIGIOUS_STATUS -> binding!!.text.text = Html.fromHtml(getString(R.string.choice_religious_status), Html.FROM_HTML_MODE_LEGACY)
            ProfileResultState.ETHNIC -> binding!!.text.text = Html.fromHtml(getString(R.string.choice_ethnic), Html.FROM_HTML_MODE_LEGACY)
            else -> {
            }
        }
        // Code 0 goes to the confirm button and 1 to the cross image, each listener receiving this
        // fragment.
        binding!!.button.setOnClickListener(ProfileResultClickListener(this, 0))
        binding!!.image.setOnClickListener(ProfileResultClickListener(this, 1))
    }

    companion object {
        private const val REQUEST_CODE_STATE_INFO = "REQUEST_CODE_STATE_INFO"

        /** The factory of these pages, as OnboardingPagerAdapter reads it. */
        @JvmField
        val companion = DialogCompanion
    }
}

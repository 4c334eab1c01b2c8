/*
 * Shows the verification prompt page: onCreateView inflates the layout, checks that the badge icon
 * exists, and wraps the button and text in a binding; onViewCreated fills the text from an HTML
 * string resource and wires the button; and onDestroyView drops the binding.
 */
package app.ui2

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ButtonTextBinding
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.Hilt_VerifyPagerFragment as HiltContextFragmentK

class VerifyPagerFragment : HiltContextFragmentK() {
    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated relies on this with its
     * !! calls.
     */
    var binding: ButtonTextBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View =
            inflater.inflate(R.layout.fragment_profile_info_verify_pager, container, false)
        // missingId always holds the id being looked up next, so on failure it names the first
        // absent view; e.g. with the icon present but no button, the error names verify_button.
        var missingId: Int = R.id.verify_badge_icon
        if (view.findViewById<AppCompatImageView>(R.id.verify_badge_icon) != null) {
            missingId = R.id.verify_button
            val button: AppCompatButton? = view.findViewById<AppCompatButton>(R.id.verify_button)
            if (button != null) {
                missingId = R.id.verify_text
                val text: AppCompatTextView? = view.findViewById<AppCompatTextView>(R.id.verify_text)
                if (text != null) {
                    // The root cast assumes the layout's top view is a ConstraintLayout.
                    val newBinding = ButtonTextBinding(button, text, view as ConstraintLayout)
                    this.binding = newBinding
                    val root = newBinding.root
                    return root
                }
            }
        }

        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the old view hierarchy while the fragment instance lives
        // on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = this.getString(R.string.verify_title)
        // Flag 0 is Html.FROM_HTML_MODE_LEGACY.
        val spanned: Spanned = Html.fromHtml(title, 0)
        this.binding!!.text.setText(spanned)
        this.binding!!.button.setOnClickListener(FragmentClickListener(this, 1))
    }
}

/*
 * Shows a non-cancelable dialog with a subtitle whose links can be tapped and a continue button. A
 * click on that button goes to DispatchingClickListener with code 14. The views are bound in
 * onCreateView, used in onViewCreated and released in onDestroyView.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.logging.Logger
import app.binding.ButtonTextViewBinding
import com.sylalor.social.app.valrolix.R
import app.ui.listeners.DispatchingClickListener

internal class VerificationDeniedDialog : HiltDialogBaseSeven() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast only checks that the host implements VerificationDeniedListener. The result
            // is not stored, and a host that fails the check is logged while attachment goes on.
            val listener = context as VerificationDeniedListener
        } catch (e: ClassCastException) {
            // The context doesn't implement the interface
            Logger.error(context.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogTheme)
        // Back presses and outside taps do not close the dialog, leaving the continue button as
        // the way out.
        setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_verification_denied, container, false)
        // every view below is required by the layout
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(id)
        )
        // views
        val button: AppCompatButton =
            ViewBindings.findChildViewById<AppCompatButton>(root, R.id.continue_button)
                ?: missingView(R.id.continue_button)
        val textView: AppCompatTextView =
            ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.subtitle_text)
                ?: missingView(R.id.subtitle_text)

        // The root must be a ConstraintLayout or the cast throws; the button and text view are
        // passed in that positional order.
        binding = ButtonTextViewBinding(
            root as ConstraintLayout,
            button,
            textView
        )

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the dialog holds no views after they are destroyed; the next onCreateView
        // builds a new binding.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            // LinkMovementMethod makes link spans in the subtitle respond to taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
            button.setOnClickListener(DispatchingClickListener(this@VerificationDeniedDialog, 14))
        }
    }

    private var binding: ButtonTextViewBinding? = null

    companion object {

        const val NO_RESULT = 0
    }
}

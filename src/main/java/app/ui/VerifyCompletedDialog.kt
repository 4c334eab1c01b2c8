/*
 * Shows a non-cancelable dialog with a single continue button that forwards clicks to
 * DispatchingClickListener with code 16. onAttach stores the host as listener when it implements
 * VerifyCompletedListener. onCreateView requires continue_button and wraps it in
 * SingleButtonBinding, which lives only until onDestroyView.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.binding.SingleButtonBinding
import app.logging.Logger
import app.ui.listeners.DispatchingClickListener
import com.sylalor.social.app.valrolix.R

class VerifyCompletedDialog() : BaseVerifyDialog() {

    private var binding: SingleButtonBinding? = null

    var listener: VerifyCompletedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Any other host is logged, and listener stays null.
            listener = context as VerifyCompletedListener
        } catch (e: ClassCastException) {
            Logger.log(context.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogTheme)
        // Back press and outside taps are ignored, so the dialog closes only when code dismisses
        // it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_verify_completed, container, false)
        val button = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.continue_button)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.continue_button)}")
        // The layout root must be a ConstraintLayout, or the cast throws.
        binding = SingleButtonBinding(root as ConstraintLayout, button)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val listener = this
        // binding!! relies on onCreateView having run. The click listener receives this dialog,
        // not the listener field.
        with(binding!!) {
            button.setOnClickListener(DispatchingClickListener(listener, 16))
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}

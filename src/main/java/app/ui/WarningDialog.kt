/*
 * Shows a non-cancelable warning with a message taken from the "msg" argument and a close text
 * whose tap dispatches code 17 through DispatchingClickListener. onCreate reads the message.
 * onCreateView requires buttons_root, close_text_view and msg_text_view, and onViewCreated writes
 * the message and attaches the click. binding exists only between onCreateView and onDestroyView.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.binding.TwoTextBinding
import app.logging.Logger
import app.ui.listeners.DispatchingClickListener
import com.sylalor.social.app.valrolix.R

class WarningDialog() : HiltFragmentBaseA() {

    private var binding: TwoTextBinding? = null
    var msg: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            requireNotNull(context)
        } catch (e: ClassCastException) {
            Logger.log(context.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogTheme)
        isCancelable = false

        val arguments = this.arguments
        // With arguments but no "msg" key, the value is an empty string, which blanks the message
        // view. With no arguments it is null and the layout text stays. For newInstance("Disk
        // full"), msg becomes "Disk full".
        msg = if (arguments != null) {
            arguments.getString("msg", "")
        } else null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_warning, container, false)
        // buttons_root is only checked for presence, not kept. Lookups run buttons_root,
        // close_text_view, msg_text_view, and the first missing one throws with its resource name.
        val bRoot = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.buttons_root)
        if (bRoot != null) {
            val closeText = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.close_text_view)
            if (closeText != null) {
                val msg = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.msg_text_view)
                if (msg != null) {
                    // The layout root must be a ConstraintLayout, or the cast throws.
                    binding = TwoTextBinding(root as ConstraintLayout, closeText, msg)
                    return root
                }
                throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.msg_text_view))
            } else {
                throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.close_text_view))
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.buttons_root))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val component = this
        // Relies on onCreateView having assigned binding; after onDestroyView it is null.
        val binding = this.binding!!
        binding.titleView.setOnClickListener(DispatchingClickListener(component, 17))
        val text = this.msg
        if (text != null) {
            binding.subtitleView.text = text
        }
    }

    companion object {
        /** A warning showing [msg]; the message travels in the arguments ("msg"). */
        @JvmStatic
        fun newInstance(msg: String): WarningDialog =
            WarningDialog().apply { arguments = Bundle().apply { putString("msg", msg) } }
    }
}

/*
 * Shows a non-cancelable "not now"/"settings" choice dialog. onAttach keeps the host as listener
 * when it implements DialogChoiceCallback. onCreateView requires five views but keeps only the two
 * buttons in ButtonRowBinding. onViewCreated gives each button a DialogChoiceClickListener
 * carrying choice 0 or 1. binding is non-null only between onCreateView and onDestroyView.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.binding.ButtonRowBinding
import app.logging.Logger
import com.sylalor.social.app.valrolix.R

class NotificationDeniedDialog() : InjectedSheetFragment() {

    private var binding: ButtonRowBinding? = null
    @JvmField var listener: DialogChoiceCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A host without DialogChoiceCallback is only logged, and listener remains null.
            listener = context as DialogChoiceCallback
        } catch (e: ClassCastException) {
            Logger.log(context.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogTheme)
        // Back press and outside taps do not close it, so it stays open until code dismisses it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_notification_denied, container, false)
        // The buttons are looked up first, not-now and then settings; any missing view throws with
        // its resource name.
        val button = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.dialog_not_now_button)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.dialog_not_now_button)}")
        val button2 = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.dialog_settings_button)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.dialog_settings_button)}")
        // These three lookups only check that the icon, message and title exist. Their results are
        // discarded because the binding does not hold them.
        ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.icon_allow_notification)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.icon_allow_notification)}")
        ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.msg)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.msg)}")
        ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.title_msg)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.title_msg)}")
        // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
        binding = ButtonRowBinding(
            root as RelativeLayout,
            button,
            button2)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.binding!!.apply {
            // Index 0 goes to firstButton and 1 to secondButton; each listener receives this
            // dialog plus that index.
            val notNowListener = DialogChoiceClickListener(this@NotificationDeniedDialog, 0)
            firstButton.setOnClickListener(notNowListener)
            val settingsListener = DialogChoiceClickListener(this@NotificationDeniedDialog, 1)
            secondButton.setOnClickListener(settingsListener)
        }

    }

    companion object {

    }
}

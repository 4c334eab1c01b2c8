/*
 * Shows a non-cancelable two-button dialog whose primary label reflects how far profile setup has
 * gone, read from two flags in sharedPreferencesData. onAttach keeps the host as listener when it
 * implements CreateProfileListener. onCreateView inflates the layout, requires both buttons and
 * wraps them in TwoButtonSecondBinding. onViewCreated then attaches InfoFillingClickListener with
 * index 0 or 1 and picks the label. binding is set only between onCreateView and onDestroyView, so
 * any view work must stay inside that window.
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
import app.binding.TwoButtonSecondBinding
import app.logging.Logger
import app.prefs.AppPreferences
import com.sylalor.social.app.valrolix.R

class CreateProfileDialog() : InjectedFragment() {

    @JvmField var listener: CreateProfileListener? = null
    /**
     * Lateinit: it must be assigned before onViewCreated reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferencesData: AppPreferences
    private var binding: TwoButtonSecondBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A host that does not implement the interface is logged and leaves listener null, so
            // the attach does not crash.
            listener = context as CreateProfileListener
        } catch (e: ClassCastException) {
            Logger.log(context.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogTheme)
        // Back press and outside taps do not dismiss it, so it stays open until code dismisses it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_chat_create_profile, container, false)
        // A missing button fails at once with its resource name, rather than causing a later null
        // dereference.
        val button = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.cancel_button)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cancel_button)}")
        val button2 = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.continue_button)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.continue_button)}")
        binding = TwoButtonSecondBinding(
            root as ConstraintLayout,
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
            // The index given to InfoFillingClickListener is all that tells the two buttons apart:
            // 0 goes to buttonPrimary and 1 to buttonSecondary.
            val primaryClickListener = InfoFillingClickListener(this@CreateProfileDialog, 0)
            buttonPrimary.setOnClickListener(primaryClickListener)

            val secondaryClickListener = InfoFillingClickListener(this@CreateProfileDialog, 1)
            buttonSecondary.setOnClickListener(secondaryClickListener)

            // Photo flag false gives create_profile whatever the info flag holds; photo true with
            // info false gives complete_profile; both true gives get_verified.
            if (sharedPreferencesData.profileCreatedPhotoFinished) {
                if (sharedPreferencesData.profileCreatedInfoFinished) {
                    buttonPrimary.text = getString(R.string.get_verified)
                } else {
                    buttonPrimary.text = getString(R.string.complete_profile)
                }
            } else
                buttonPrimary.text = getString(R.string.create_profile)
        }

    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}

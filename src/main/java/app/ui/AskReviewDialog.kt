/*
 * Shows a review prompt in a non-cancelable two-button dialog. It records that the prompt was
 * shown as soon as the fragment is created. onAttach takes the host as AskReviewListener, and
 * onCreate styles the dialog and writes the preference flag. onCreateView inflates the layout and
 * builds a TwoButtonBinding, and onViewCreated wires both buttons to ReviewDialogClickListener.
 * The binding exists only between onCreateView and onDestroyView.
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
import app.logging.Logger
import app.binding.TwoButtonBinding
import app.prefs.AppPreferences
import com.sylalor.social.app.valrolix.R
import javax.inject.Inject

internal class AskReviewDialog : HiltFragmentBaseC() {

    /**
     * Set in onAttach from the host context; stays null if the host does not implement
     * AskReviewListener.
     */
    @JvmField var listener: AskReviewListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as AskReviewListener
        } catch (e: ClassCastException) {
            // The context doesn't implement the interface
            Logger.error(context.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogTheme)
        // Back presses and outside taps do not dismiss the dialog, so one of the two buttons must
        // be used.
        setCancelable(false)

        // remember that this has been reviewed
        sharedPreferencesData.run {
            // The flag is written here, before any button is pressed, so it is set even if the
            // user picks cancel. Locking on the AppPreferences instance orders this write against
            // other code that locks the same object, and apply() stores it asynchronously.
            synchronized(this) {
                val sharedPref = context.getSharedPreferences(
                        context.getString(R.string.preference_file_key),
                        Context.MODE_PRIVATE
                )
                sharedPref.edit().run {
                    putBoolean("PREF_ASK_REVIEW_REVIEWED", true)
                    apply()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_ask_review, container, false)
        // every view below is required by the layout
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(id)
        )
        // views
        val buttonCancel: AppCompatButton =
            ViewBindings.findChildViewById<AppCompatButton>(root, R.id.cancel_button)
                ?: missingView(R.id.cancel_button)
        val buttonYes: AppCompatButton =
            ViewBindings.findChildViewById<AppCompatButton>(root, R.id.yes_button)
                ?: missingView(R.id.yes_button)

        binding = TwoButtonBinding(
            root as ConstraintLayout,
            buttonYes,
            buttonCancel
        )

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            // Codes 1 and 0 let the shared click listener tell the two buttons apart.
            buttonSecondary.setOnClickListener(ReviewDialogClickListener(this@AskReviewDialog, 1))
            buttonPrimary.setOnClickListener(ReviewDialogClickListener(this@AskReviewDialog, 0))
        }
    }

    private var binding: TwoButtonBinding? = null

    @Inject
    lateinit var sharedPreferencesData: AppPreferences

    companion object {

        const val NO_RESULT = 0
    }
}

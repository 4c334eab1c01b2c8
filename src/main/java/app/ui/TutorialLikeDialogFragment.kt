/*
 * Shows a non-cancelable tutorial overlay around the like button. Its dismissal records completion
 * and hands control back to the swipe screen. onCreateView checks that every listed child exists
 * and keeps five references in the binding. onViewCreated wires ChoiceClickListener indices 0, 1
 * and 2 to the like button, root and "continue" text, underlines that text and gives the top panel
 * a navigation listener. onDismiss writes the completion flag to AppPreferences, then asks the
 * SwipeFragment in the host's fragment_container to show its tutorial dialogs.
 */
package app.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.messages.NavigationClickListener
import app.databinding.TutorialLikeBinding
import app.prefs.AppPreferences
import app.ui2.SwipeFragment
import app.logging.Logger
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.MainActivity
import javax.inject.Inject

class TutorialLikeDialogFragment : HiltDialogBaseSix() {

    /**
     * Kept only as a marker that the host implements TutorialLikeListener; onDismiss needs it
     * non-null before it looks up the swipe screen.
     */
    private var listener: TutorialLikeListener? = null
    private var binding: TutorialLikeBinding? = null

    /**
     * This field must be injected before onDismiss runs, or reading it throws.
     */
    @Inject
    lateinit var sharedPreferencesData: AppPreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as TutorialLikeListener
        } catch (e: ClassCastException) {
            Logger.log(context.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With cancel disabled, the dialog closes only through code, and each close still runs
        // onDismiss.
        isCancelable = false
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_tutorial_like, container, false)
        // These lookups keep no results but throw for any missing ID, so they pin the layout's
        // contents.
        requireChild<ConstraintLayout>(root, R.id.bottom_panel)
        requireChild<ConstraintLayout>(root, R.id.bottom_root_view)
        requireChild<AppCompatImageView>(root, R.id.dislike_button)
        requireChild<AppCompatImageView>(root, R.id.dislike_button_1)
        requireChild<ConstraintLayout>(root, R.id.dislike_button_root)
        requireChild<ConstraintLayout>(root, R.id.dislike_button_root_1)
        requireChild<AppCompatImageView>(root, R.id.filters_button)
        requireChild<AppCompatImageView>(root, R.id.filters_button_1)
        requireChild<ConstraintLayout>(root, R.id.filters_button_root)
        requireChild<ConstraintLayout>(root, R.id.filters_button_root_1)
        requireChild<AppCompatImageView>(root, R.id.like_badge_icon)
        requireChild<AppCompatTextView>(root, R.id.like_badge_text)
        requireChild<AppCompatImageView>(root, R.id.like_button)
        // The clickable like button is the _1 variant; like_button itself is only checked for
        // presence.
        val likeButton = requireChild<AppCompatImageView>(root, R.id.like_button_1)
        requireChild<ConstraintLayout>(root, R.id.like_button_root)
        requireChild<ConstraintLayout>(root, R.id.like_button_root_1)
        requireChild<ConstraintLayout>(root, R.id.like_image_root)
        requireChild<AppCompatImageView>(root, R.id.rewind_button)
        requireChild<AppCompatImageView>(root, R.id.rewind_button_1)
        requireChild<ConstraintLayout>(root, R.id.rewind_button_root)
        requireChild<ConstraintLayout>(root, R.id.rewind_button_root_1)
        // The same ConstraintLayout serves as both root and dialogRoot.
        val rootLayout = root as ConstraintLayout
        val topRoot = requireChild<ConstraintLayout>(root, R.id.top_root_view)
        val tutorialContinue = requireChild<AppCompatTextView>(root, R.id.tutorial_continue)
        requireChild<AppCompatTextView>(root, R.id.tutorial_subtitle)
        requireChild<AppCompatTextView>(root, R.id.tutorial_title)
        binding = TutorialLikeBinding(
            root = rootLayout,
            likeButton = likeButton,
            dialogRoot = rootLayout,
            topRoot = topRoot,
            tutorialContinue = tutorialContinue
        )
        return binding!!.root
    }

    // Fails the same way generated view bindings do when a required view is missing.
    private fun <T : View> requireChild(root: View, id: Int): T =
        root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * This runs on every dismissal and writes the flag before the listener check, so completion is
     * stored even when no host listener exists.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        sharedPreferencesData.setTutorialLikeCompleted()
        listener?.let {
            // The host must be MainActivity, since this cast is unchecked. The as? cast yields
            // null when the container holds no SwipeFragment, and then no follow-up dialogs
            // appear.
            val swipeFragment = ((it as MainActivity).supportFragmentManager.findFragmentById(R.id.fragment_container)
                    as? SwipeFragment)
            swipeFragment?.showTutorialDialogs()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.likeButton.setOnClickListener(ChoiceClickListener(this, 0))
        binding!!.topRoot.setOnClickListener(NavigationClickListener(10))
        binding!!.dialogRoot.setOnClickListener(ChoiceClickListener(this, 1))
        // Setting the paint's underline flag underlines the whole text without needing a span.
        binding!!.tutorialContinue.paint.isUnderlineText = true
        binding!!.tutorialContinue.setOnClickListener(ChoiceClickListener(this, 2))
    }

    companion object {

        /**
         * No arguments are needed, since preferences come from injection and the listener comes
         * from onAttach.
         */
        fun newInstance(): TutorialLikeDialogFragment {
            return TutorialLikeDialogFragment()
        }
    }
}

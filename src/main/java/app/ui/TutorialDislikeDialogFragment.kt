/*
 * A non-cancelable tutorial dialog about disliking. Any of its dismiss controls closes it.
 * Whenever it is dismissed it records in preferences that this tutorial is complete. It then looks
 * up the fragment currently in the host activity's fragment container.
 */
package app.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.TutorialDislikeDialogBinding
import app.chat.messages.NavigationClickListener
import app.logging.Logger
import app.prefs.AppPreferences
import app.ui2.SwipeFragment
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.MainActivity

class TutorialDislikeDialogFragment : HiltDialogBaseFive() {
	/**
	 * Assigned only when the attaching context implements ChoiceMarker. Otherwise it stays null
	 * and onDismiss skips the fragment lookup.
	 */
	var listener: ChoiceMarker? = null
	private var binding: TutorialDislikeDialogBinding? = null
	/**
	 * Must be assigned before the dialog is dismissed, because onDismiss reads it unconditionally.
	 */
	lateinit var sharedPreferencesData: AppPreferences

	override fun onAttach(context: Context) {
		super.onAttach(context)

		try {
			listener = context as ChoiceMarker
		} catch (e: ClassCastException) {
			Logger.error(context.toString())
		}

	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		isCancelable = false

		setStyle(STYLE_NO_FRAME, R.style.AppDialogTheme)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val rootView: View = inflater.inflate(R.layout.dialog_tutorial_dislike, container, false)
		binding = TutorialDislikeDialogBinding.bind(rootView)
		return rootView
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		// Runs on every dismissal, whichever control caused it, so the tutorial counts as done
		// even if it is closed by tapping the background layout.
		sharedPreferencesData.setTutorialDislikeCompleted()
		listener?.let { it ->
			val activity: MainActivity = it as MainActivity
			val fragment: Fragment? = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
			if (fragment is SwipeFragment) {
				val swipeFragment: SwipeFragment = fragment
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding!!.dislikeButton1.setOnClickListener(View.OnClickListener { dismiss() })
		// The top view gets a navigation listener rather than dismiss, so taps on it do not close
		// the dialog through this handler.
		binding!!.topRootView.setOnClickListener(NavigationClickListener(9))
		binding!!.rootLayout.setOnClickListener(View.OnClickListener { dismiss() })
		// The underline is set in code on the text's paint rather than through the string itself.
		binding!!.tutorialContinue.paint.isUnderlineText = true
		binding!!.tutorialContinue.setOnClickListener(View.OnClickListener { dismiss() })
	}

	companion object
}

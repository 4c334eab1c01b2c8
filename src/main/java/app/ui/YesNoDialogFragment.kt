/*
 * A non-cancelable yes/no dialog whose message and both button labels arrive as arguments. The
 * host's SheetCallback is captured in onAttach. Each button is wired to a SheetActionClickListener
 * carrying this fragment and a choice index.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ThreeTextBinding
import app.logging.Logger
import com.sylalor.social.app.valrolix.R

class YesNoDialogFragment : HiltFragmentBaseB() {
	/**
	 * Exposed as a plain field for Java callers. It stays null when the host does not implement
	 * SheetCallback.
	 */
	@JvmField var callback: SheetCallback? = null
	private var binding: ThreeTextBinding? = null
	private var message: String? = null
	private var yesText: String? = null
	private var noText: String? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		try {
			callback = context as SheetCallback
		} catch (e: ClassCastException) {
			Logger.error(context.toString())
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setStyle(STYLE_NO_FRAME, R.style.AppDialogTheme)
		isCancelable = false

		// A missing key gives an empty string, which later blanks that text. Absent arguments
		// leave all three null, so the layout's defaults stay.
		message = arguments?.getString("msg", "")
		yesText = arguments?.getString("yesMsg", "")
		noText = arguments?.getString("noMsg", "")
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val rootView: View = inflater.inflate(R.layout.dialog_yes_no, container, false)
		binding = ThreeTextBinding.bind(rootView)
		return rootView
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// No reports the secondary choice to the host and yes the primary one; both then dismiss.
		binding!!.noTextView.setOnClickListener(SheetActionClickListener(this, 0))
		// The listeners are attached before the labels are set; the texts only change what is
		// displayed, not which index each button sends.
		binding!!.yesTextView.setOnClickListener(SheetActionClickListener(this, 1))

		yesText?.let { binding!!.yesTextView.text = it }
		noText?.let { binding!!.noTextView.text = it }
		message?.let { binding!!.msgTextView.text = it }
	}

	companion object {
		@JvmStatic
		fun newInstance(msg: String?, yesMsg: String?, noMsg: String?): YesNoDialogFragment =
			ConfirmDialogCompanion.newInstance(msg, yesMsg, noMsg)
	}
}

/*
 * Shows a non-cancelable dialog telling the user that camera or gallery access was denied. The
 * message and the two flags pass through arguments built by newInstance and are read in onCreate.
 * onViewCreated then applies them to the view. Its settings button asks the host activity to open
 * device settings.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.binding.PermissionDeniedDialogBinding
import app.logging.Logger
import com.sylalor.social.app.valrolix.R

class PermissionDeniedDialogFragment : InjectedSettingsFragment() {
	/**
	 * Set only if the attaching context implements DialogStateListener. On a failed cast it stays
	 * null, and the settings button then only dismisses.
	 */
	var listener: DialogStateListener? = null
	private var message: String? = null
	/**
	 * Non-null only between onCreateView and onDestroyView, which is the span in which the
	 * binding!! calls are valid.
	 */
	private var binding: PermissionDeniedDialogBinding? = null
	private var cameraDenied: Boolean = false
	private var galleryDenied: Boolean = false

	override fun onAttach(context: Context) {
		super.onAttach(context)

		try {
			listener = context as DialogStateListener
		} catch (e: ClassCastException) {
			Logger.error(context.toString())
		}

	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setStyle(STYLE_NO_FRAME, R.style.AppDialogTheme)
		isCancelable = false

		// With no arguments the message stays null and both flags stay false, so the layout's own
		// title, icon and text remain.
		arguments?.let {
			this.message = arguments?.getString("msg", "")
			arguments?.getBoolean("is_camera")?.let { cameraDenied = it }
			arguments?.getBoolean("is_gallery")?.let { galleryDenied = it }
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val rootView: View = inflater.inflate(R.layout.dialog_permission_denied, container, false)
		binding = PermissionDeniedDialogBinding.bind(rootView)
		return rootView
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// A missing "msg" key yields an empty string, which blanks the message. A null message
		// leaves the layout text as it is.
		this.message?.let { binding!!.messageText.text = it }
		if (cameraDenied) {
			binding!!.titleText.text = getString(R.string.camera_access)
			context?.let { binding!!.deniedIcon.setImageDrawable(ResourcesCompat.getDrawable(it.resources, R.drawable.icon_camera_denied, null)) }
		}
		// This check runs after the camera one, so when both flags are true the gallery title and
		// icon win.
		if (galleryDenied) {
			binding!!.titleText.text = getString(R.string.gallery_access)
			context?.let { binding!!.deniedIcon.setImageDrawable(ResourcesCompat.getDrawable(it.resources, R.drawable.icon_gallery_denied, null)) }
		}

		binding!!.notNowButton.setOnClickListener({ dismiss() })
		binding!!.settingsButton.setOnClickListener({
			// The listener is called before dismiss, so the host acts while the dialog is still
			// attached.
			listener?.onOpenDeviceSettingsManual()
			dismiss()
		})
	}

	companion object {
		/**
		 * The argument keys must match the ones read in onCreate, or the dialog falls back to an
		 * empty message and false flags.
		 */
		fun newInstance(message: String, isCamera: Boolean, isGallery: Boolean): PermissionDeniedDialogFragment {
			val fragment = PermissionDeniedDialogFragment()
			val args = Bundle()
			args.putString("msg", message)
			args.putBoolean("is_camera", isCamera)
			args.putBoolean("is_gallery", isGallery)
			fragment.arguments = args
			return fragment
		}
	}
}

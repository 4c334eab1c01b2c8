/*
 * Shows a dialog that offers camera or gallery as the photo source. onAttach takes the host as a
 * ConfirmCallback when it implements one. onCreateView checks that each listed child exists and
 * keeps the camera row, gallery row, inner panel and root in the binding. onViewCreated gives
 * OptionsClickListener indices 0, 1 and 2 to the camera row, gallery row and outer root, and gives
 * the inner panel its own navigation listener. Cancelability is not changed here.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.messages.NavigationClickListener
import app.databinding.PhotoGalleryChoiceBinding
import app.logging.Logger
import com.sylalor.social.app.valrolix.R

class PhotoGalleryChoiceDialogFragment : HiltDialogBaseOne() {

    /**
     * Stays null, with only a log entry, when the host does not implement ConfirmCallback.
     */
    @JvmField var listener: ConfirmCallback? = null
    private var binding: PhotoGalleryChoiceBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as ConfirmCallback
        } catch (e: ClassCastException) {
            Logger.log(context.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_photo_gallery_choice, container, false)
        // The results of these lookups are discarded, but each one still throws if its view is
        // missing, so the layout must keep these IDs.
        requireChild<AppCompatImageView>(root, R.id.camera_icon)
        val cameraRoot = requireChild<ConstraintLayout>(root, R.id.camera_root)
        requireChild<AppCompatTextView>(root, R.id.camera_text)
        requireChild<AppCompatImageView>(root, R.id.gallery_icon)
        val galleryRoot = requireChild<ConstraintLayout>(root, R.id.gallery_root)
        requireChild<AppCompatTextView>(root, R.id.gallery_text)
        val rootDialogBgr = requireChild<LinearLayoutCompat>(root, R.id.root_dialog_bgr)
        // The same RelativeLayout serves as both root and dialogRoot.
        val rootLayout = root as RelativeLayout
        binding = PhotoGalleryChoiceBinding(
            root = rootLayout,
            cameraRoot = cameraRoot,
            galleryRoot = galleryRoot,
            rootDialogBgr = rootDialogBgr,
            dialogRoot = rootLayout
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The indices 0, 1 and 2 tell the shared OptionsClickListener which area was tapped.
        binding!!.cameraRoot.setOnClickListener(
            OptionsClickListener(
                this,
                0
            )
        )
        binding!!.galleryRoot.setOnClickListener(
            OptionsClickListener(
                this,
                1
            )
        )
        binding!!.dialogRoot.setOnClickListener(
            OptionsClickListener(
                this,
                2
            )
        )
        // Because the inner panel has its own listener, it consumes taps on itself, so only taps
        // outside it reach index 2 on the root.
        binding!!.rootDialogBgr.setOnClickListener(NavigationClickListener(6))
    }

    companion object {

        const val DEFAULT_KEY = 0

        /**
         * No arguments are needed, since the dialog reads nothing from a bundle.
         */
        fun newInstance(): PhotoGalleryChoiceDialogFragment {
            return PhotoGalleryChoiceDialogFragment()
        }
    }
}

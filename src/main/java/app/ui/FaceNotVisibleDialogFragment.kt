/*
 * Shows a non-cancelable dialog with a photo preview and two action buttons. newInstance packs the
 * photo entity and optional crop values into the arguments, onCreate reads them back, and
 * onCreateView builds the binding from the inflated layout. onViewCreated wires the buttons and
 * loads the photo with Glide, picking the path by origin. When crop values exist, the bitmap goes
 * through a target sized width by 1.25 times width, and GalleryImageTarget writes the cropped
 * result back into the binding. The binding lives only from onCreateView to onDestroyView.
 */
package app.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import app.binding.RelativeButtonsBinding
import app.logging.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.enitity.parcelable.Origin
import com.sylalor.social.app.valrolix.enitity.parcelable.PhotoParcelableEntity

class FaceNotVisibleDialogFragment : CallbackInjectedFragment() {

    /**
     * Set in onAttach when the host context implements MenuCallback; otherwise it stays null.
     */
    @JvmField var listener: MenuCallback? = null
    /**
     * Internal so GalleryImageTarget can set the cropped bitmap; null outside the view's lifetime,
     * so late image callbacks must not reach it after onDestroyView.
     */
    internal var binding: RelativeButtonsBinding? = null

    private var photoEntity: PhotoParcelableEntity? = null
    /**
     * A non-null array selects the cropping load path; GalleryImageTarget reads indices 1 to 4 as
     * fractions of the bitmap's width and height.
     */
    internal var cropValues: FloatArray? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement MenuCallback makes this cast throw, and the catch
            // only logs the context.
            listener = context as MenuCallback
        } catch (e: ClassCastException) {
            Logger.log(context.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme)
        // Back presses and outside taps do not dismiss the dialog, so it closes only from code.
        isCancelable = false

        arguments?.let {
            // From API 33 the typed getParcelable overload is used, and older releases use the
            // untyped one; both give null when the key is absent.
            photoEntity = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARGUMENT_PHOTO_ENTITY_KEY, PhotoParcelableEntity::class.java)
            } else {
                it.getParcelable<PhotoParcelableEntity>(ARGUMENT_PHOTO_ENTITY_KEY)
            }
            // This key literal must match the one written in newInstance, or crop values are
            // silently lost.
            cropValues = it.getFloatArray("crop_values")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_face_not_visible, container, false)
        val buttonPrimary = requireChild<AppCompatButton>(root, R.id.dialog_face_not_visible_change_btn)
        val buttonSecondary = requireChild<AppCompatButton>(root, R.id.dialog_face_not_visible_continue_btn)
        val image = requireChild<AppCompatImageView>(root, R.id.photo_view)
        // The layout's root must be a RelativeLayout, or this cast throws.
        binding = RelativeButtonsBinding(
            root as RelativeLayout,
            buttonPrimary,
            buttonSecondary,
            image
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
        binding!!.buttonPrimary.setOnClickListener(
            MenuDialogClickListener(
                this,
                0
            )
        )
        binding!!.buttonSecondary.setOnClickListener(
            MenuDialogClickListener(
                this,
                1
            )
        )
        binding!!.image.clipToOutline = true

        // Without a context or photo the buttons stay wired but no image is loaded.
        val context = context ?: return
        val photo = photoEntity ?: return

        val width = resources.getDimensionPixelSize(R.dimen.dialog_face_not_visible_image_width)
        // Height keeps a 4:5 ratio and is truncated; for example, a width of 201 px gives 251.25,
        // stored as 251.
        val height: Int = (width * 1.25).toInt()
        // Origin is compared by identity; any origin other than CAMERA or GALLERY loads nothing.
        if (photo.origin === Origin.CAMERA) {
            if (cropValues != null) {
                Glide.with(context).asBitmap().load(photo.cameraPath)
                    .into(BitmapTarget(width, height, this))
            } else {
                // Without crop values the file loads straight into the view and skips the disk
                // cache, so it is read fresh each time.
                Glide.with(context).load(photo.cameraPath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding!!.image)
            }
        }
        if (photo.origin === Origin.GALLERY) {
            if (cropValues != null) {
                // Gallery photos with crop values are cropped by GalleryImageTarget before
                // display.
                Glide.with(context).asBitmap().load(photo.galleryPath)
                    .into(GalleryImageTarget(width, height, this))
            } else {
                Glide.with(context).asDrawable().load(photo.galleryPath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding!!.image)
            }
        }
    }

    companion object {

        private const val ARGUMENT_PHOTO_ENTITY_KEY = "photo_entity"

        /**
         * cropValues may be null, which later means "show uncropped".
         */
        fun newInstance(photoEntity: PhotoParcelableEntity, cropValues: FloatArray?): FaceNotVisibleDialogFragment {
            return FaceNotVisibleDialogFragment().apply {
                arguments = bundleOf(
                    ARGUMENT_PHOTO_ENTITY_KEY to photoEntity,
                    "crop_values" to cropValues
                )
            }
        }

    }
}

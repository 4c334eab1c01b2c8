/*
 * Shows one photo loaded with Glide. newInstance stores the URL and a blur flag in the arguments,
 * onCreate copies them into fields, onCreateView inflates the layout and binds its image view by
 * hand, and onViewCreated starts the load with the cookie query appended. The binding exists only
 * between onCreateView and onDestroyView.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ImageRowBinding
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.R.id as ViewIds
import com.sylalor.social.app.valrolix.fragments.UserDetailPhotoFragmentBase as InjectableFragment

/**
 * Shows a single user photo. Arguments are read only from the bundle that newInstance builds; when
 * the blur flag is set, BlurTransformation is applied using CORNER_RADIUS_SIZE and
 * BLUR_RADIUS_SCALE.
 */
class UserDetailPhotoFragment : InjectableFragment() {

    /**
     * Non-null only while the view exists; onViewCreated dereferences it with !!, which holds
     * because it runs after onCreateView has set it.
     */
    private var binding: ImageRowBinding? = null
    private var photoUrl: String? = null
    private var blurPhoto = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getInt(ARG_POSITION)
        photoUrl = arguments?.getString(ARG_PHOTO_URL)
        arguments?.getInt(ARG_SIZE)
        // A missing bundle or key leaves blurPhoto false and photoUrl null, and a null photoUrl
        // makes onViewCreated skip the load.
        blurPhoto = arguments?.getBoolean(ARG_BLUR_PHOTO) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parentContainer: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(
            R.layout.fragment_user_detail_photo,
            parentContainer,
            false
        )
        // If the layout lacks photo_image, view creation fails here with a NullPointerException
        // naming the missing resource.
        val imageView: AppCompatImageView = ViewBindings.findChildViewById(rootView, ViewIds.photo_image)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(ViewIds.photo_image)
            )
        // The cast requires the layout's root to be a ConstraintLayout; any other root throws
        // ClassCastException.
        val layout = rootView as ConstraintLayout
        binding = ImageRowBinding(layout, imageView)
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops references to the destroyed view, while the fragment instance
        // itself can outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null and blank URLs both skip the request entirely, so no placeholder is set and the
        // image view stays as inflated.
        if (!photoUrl.isNullOrBlank()) {
            // The cookie query is concatenated with no separator added here, and this full string
            // is the model Glide loads and caches under.
            val finalUrl = photoUrl + cookieManager.getCookieQuery()
            // MultiTransformation applies its parts in order, so a blurred photo is blurred first
            // and then fitted with CenterInside; BlurTransformation receives radius 25 and
            // sampling 6.
            val transformation =
                if (blurPhoto) MultiTransformation(
                    BlurTransformation(CORNER_RADIUS_SIZE, BLUR_RADIUS_SCALE),
                    CenterInside()
                ) else MultiTransformation(CenterInside())
            // If the fragment has no context by now, the load is skipped.
            val context = context ?: return
            // DiskCacheStrategy.ALL keeps both the source data and the transformed image, so
            // blurred and unblurred versions of one URL are cached separately.
            Glide.with(context)
                .load(finalUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icn_placeholder_user_4_5)
                .apply(RequestOptions.bitmapTransform(transformation))
                .into(binding!!.imageView)
        }
    }

    companion object {
        private const val BLUR_RADIUS_SCALE = 6
        private const val CORNER_RADIUS_SIZE = 25
        private const val ARG_POSITION = "ARG_POSITION"
        private const val ARG_PHOTO_URL = "ARG_PHOTO_URL"
        private const val ARG_SIZE = "ARG_SIZE"
        private const val ARG_BLUR_PHOTO = "ARG_BLUR_PHOTO"

        /**
         * isMyPhoto is stored under the blur key, so passing true makes onViewCreated blur the
         * photo.
         */
        fun newInstance(
            position: Int,
            photoUrl: String,
            size: Int,
            isMyPhoto: Boolean
        ): UserDetailPhotoFragment {
            val fragment = UserDetailPhotoFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_POSITION, position)
            bundle.putString(ARG_PHOTO_URL, photoUrl)
            bundle.putInt(ARG_SIZE, size)
            bundle.putBoolean(ARG_BLUR_PHOTO, isMyPhoto)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/*
 * Shows one photo, loaded with Glide from a URL passed in the fragment's arguments, and blurs it
 * if the arguments ask for that. onCreate reads the arguments. onViewCreated then appends the
 * cookie manager's query text to the URL before loading. Without a URL or a cookie query, the
 * image is cleared instead of loaded. The binding exists only between onCreateView and
 * onDestroyView.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.SwipePhotoFragmentBase as InjectableFragment
import databinding.SwipePhotoBinding
import com.bumptech.glide.load.resource.bitmap.CenterInside
import jp.wasabeef.glide.transformations.BlurTransformation

class SwipePhotoFragment : InjectableFragment() {

    private var binding: SwipePhotoBinding? = null
    private var photoUrl: String? = null
    private var blurPhoto: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getInt(ARG_POSITION)
            photoUrl = it.getString(ARG_PHOTO_URL)
            blurPhoto = it.getBoolean(ARG_BLUR_PHOTO)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_swipe_photo, container, false).also {
            binding = SwipePhotoBinding.bind(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        photoUrl?.let { url ->
            if (cookieManager.getCookieQuery() == null) {
                binding!!.photoImage.setImageDrawable(null)
                return
            }

            val newUrl = url + cookieManager.getCookieQuery()
            // Blurred photos get radius 25 with sampling 6, applied before CenterInside, and
            // unblurred photos get only CenterInside.
            val transform = if (blurPhoto) 
                MultiTransformation(BlurTransformation(25, 6), CenterInside()) 
            else 
                MultiTransformation(CenterInside())
                
            Glide.with(requireContext())
                .load(newUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(ImageLoadListener())
                .apply(RequestOptions.bitmapTransform(transform))
                .into(binding!!.photoImage)
        } ?: run {
            // Reached only when photoUrl is null.
            binding!!.photoImage.setImageDrawable(null)
        }
    }

    companion object {
        const val ARG_POSITION = "ARG_POSITION"
        const val ARG_PHOTO_URL = "ARG_PHOTO_URL"
        const val ARG_BLUR_PHOTO = "ARG_BLUR_PHOTO"
    }
}

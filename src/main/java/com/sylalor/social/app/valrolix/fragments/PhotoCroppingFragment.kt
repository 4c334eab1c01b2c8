/*
 * Shows a photo for cropping and switches from a loading layout to the photo layout. onCreate
 * copies a PhotoParcelableEntity from the activity intent into the shared view model.
 * onViewCreated registers loadingObserver on cropState, then loads the entity's camera path or
 * gallery source into photoCropImage by origin, with load listeners that receive this fragment.
 * showPhoto hides rootLoading, shows rootPhoto and needs a live binding.
 */
package com.sylalor.social.app.valrolix.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.binding.FragmentPhotoCroppingBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.core.content.IntentCompat
import com.bumptech.glide.Glide
import com.sylalor.social.app.valrolix.enitity.parcelable.Origin
import com.sylalor.social.app.valrolix.enitity.parcelable.PhotoParcelableEntity
import com.sylalor.social.app.valrolix.viewmodels.PhotoCroppingViewModel
import app.ui2.FragmentClickListener
import app.ui2.PhotoCroppingLoadListener2 as PhotoCroppingGalleryLoadListener
import app.ui2.PhotoCroppingLoadListener
import app.callbacks2.StateObserver

class PhotoCroppingFragment : PhotoCroppingFragmentBase() {

    companion object {
        const val defaultRequest = 0
    }

    val viewModel: PhotoCroppingViewModel by activityViewModels()

    var binding: FragmentPhotoCroppingBinding? = null

    /**
     * Created once with the fragment and registered again against each new view lifecycle in
     * onViewCreated.
     */
    val loadingObserver = StateObserver(this, 10)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.intent?.also { intent ->
            (IntentCompat.getParcelableExtra(
                intent,
                "REQUEST_CODE_PHOTO_ORIGIN",
                PhotoParcelableEntity::class.java
            ) as PhotoParcelableEntity?)?.also {
                // A missing or null extra leaves whatever photoEntity the activity-scoped view
                // model already holds.
                this.viewModel.photoEntity = it
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FragmentPhotoCroppingBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so updates stop at onDestroyView, when binding becomes null.
        this.viewModel.cropState.observe(viewLifecycleOwner, this.loadingObserver)

        context?.apply {

            this@PhotoCroppingFragment.viewModel.photoEntity?.also {
                // NONE keeps the photo out of Glide's disk cache, so every load reads the source
                // again.
                val cacheKey = DiskCacheStrategy.NONE
                if (it.origin == Origin.CAMERA) {
                    // Inside apply, this is the Context, so Glide ties the request to that context
                    // rather than to the fragment.
                    Glide.with(this)
                        .load(it.cameraPath)
                        .diskCacheStrategy(cacheKey)
                        .listener(
                            PhotoCroppingLoadListener(this@PhotoCroppingFragment)
                        )
                        .into(binding!!.photoCropImage)
                }
                // Origin holds one value, so at most one of the two requests runs; any other
                // origin loads nothing.
                if (it.origin == Origin.GALLERY) {
                    Glide.with(this)
                        .asDrawable()
                        .load(it.galleryPath)
                        .diskCacheStrategy(cacheKey)
                        .listener(
                            PhotoCroppingGalleryLoadListener(this@PhotoCroppingFragment)
                        )
                        .into(binding!!.photoCropImage)
                }
            }
        }

        // Set on each view creation, even when no photoEntity or context was present.
        binding!!.confirmButton.setOnClickListener(FragmentClickListener(this, 0))
    }

    /**
     * Only valid between onCreateView and onDestroyView, since binding is null outside that span.
     */
    fun showPhoto() {
        with(binding!!) {
            rootPhoto.isVisible = true
            rootLoading.isVisible = false
        }
    }
}

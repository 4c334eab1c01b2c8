package com.sylalor.social.app.valrolix.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.viewmodels.BlurPhotosViewModel
import imagebitmap.NoOpTransform
import imagecache.CacheKeys
import imageeffects.CornerRadiusTransform
import imagerequest.BitmapTransformApplier
import imagetransform.ImageTransformation
import imagetransition.ImageLoadListener
import imageurl.getCacheKey
import app.binding.BlurPhotosBinding

class BlurPhotosFragment : Hilt_BlurPhotosFragment() {

    private var binding: BlurPhotosBinding? = null
    private val viewModel: BlurPhotosViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding1 =
            BlurPhotosBinding.inflate(inflater, container, false)
        binding = binding1

        return binding1.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clips each image to its view's outline, such as a rounded background.
        binding!!.leftImage.setClipToOutline(true)
        binding!!.rightImage.setClipToOutline(true)

        context?.let { context ->

            val normalImage = ImageTransformation(NoOpTransform())
            // Only the right image gets CornerRadiusTransform. The left one uses the no-op
            // transform alone.
            val normalImage2 = ImageTransformation(CornerRadiusTransform(25, 4), NoOpTransform())


            // Without a photo path a gender placeholder is shown. A gender other than "f" or "m"
            // (in any case) leaves both images empty.
            if (getBlurViewModel().photoPath == null) {
                if (getSessionManager().getGender().equals("f", ignoreCase = true)) {

                    Glide.with(context).load(R.drawable.icon_blur_woman)
                        .diskCacheStrategy(CacheKeys.DEFAULT).transition(ImageLoadListener.create())
                        .apply(BitmapTransformApplier.transform(normalImage)).diskCacheStrategy(
                            CacheKeys.DEFAULT
                        ).into(binding!!.leftImage)


                    Glide.with(context).load(R.drawable.icon_blur_woman)
                        .diskCacheStrategy(CacheKeys.DEFAULT).transition(ImageLoadListener.create())
                        .apply(BitmapTransformApplier.transform(normalImage2)).diskCacheStrategy(
                            CacheKeys.DEFAULT
                        ).into(binding!!.rightImage)
                }

                if (getSessionManager().getGender().equals("m", ignoreCase = true)) {

                    Glide.with(context).load(R.drawable.icon_blur_man)
                        .diskCacheStrategy(CacheKeys.DEFAULT).transition(ImageLoadListener.create())
                        .apply(BitmapTransformApplier.transform(normalImage)).diskCacheStrategy(
                            CacheKeys.DEFAULT
                        ).into(binding!!.leftImage)

                    Glide.with(context).load(R.drawable.icon_blur_man)
                        .diskCacheStrategy(CacheKeys.DEFAULT).transition(ImageLoadListener.create())
                        .apply(BitmapTransformApplier.transform(normalImage2)).diskCacheStrategy(
                            CacheKeys.DEFAULT
                        ).into(binding!!.rightImage)
                }

            } else {

                // The same key feeds both views, and they differ only in the transform applied.
                val getCacheKey = getCacheKey(getBlurViewModel().photoPath, getAppConfig().getImageBaseUrl())


                Glide.with(context).load(getCacheKey).diskCacheStrategy(
                    CacheKeys.DEFAULT
                ).transition(ImageLoadListener.create())
                    .apply(BitmapTransformApplier.transform(normalImage)).diskCacheStrategy(
                        CacheKeys.DEFAULT
                    ).into(binding!!.leftImage)

                Glide.with(context).load(getCacheKey).diskCacheStrategy(
                    CacheKeys.DEFAULT
                ).transition(ImageLoadListener.create())
                    .apply(BitmapTransformApplier.transform(normalImage2)).diskCacheStrategy(
                        CacheKeys.DEFAULT
                    ).into(binding!!.rightImage)
            }
        }

        // The checkboxes are restored before their listeners are attached, so restoring them does
        // not write back or recompute.
        binding!!.checkboxFirst.isChecked = getBlurViewModel().firstChecked
        binding!!.checkboxSecond.isChecked = getBlurViewModel().secondChecked

        binding!!.checkboxFirst.setOnCheckedChangeListener { _, checked ->
            getBlurViewModel().firstChecked = checked
            updateSubmitEnabled()
        }
        binding!!.checkboxSecond.setOnCheckedChangeListener { _, checked ->
            getBlurViewModel().secondChecked = checked
            updateSubmitEnabled()
        }

        binding!!.continueButton.setOnClickListener {
            // Both boxes must be checked, which repeats the rule in updateSubmitEnabled.
            if (getBlurViewModel().firstChecked && getBlurViewModel().secondChecked) {
                getBlurViewModel().submit()
            }
        }

        // The listeners fire only on change, so the initial enabled state is set once here.
        updateSubmitEnabled()
        val blurState = getBlurViewModel().state
        // Tied to the view lifecycle, so updates stop before onDestroyView clears binding.
        blurState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BlurPhotosUiState.Loading -> {
                    binding!!.rootLoading.visibility = View.VISIBLE
                    binding!!.rootNormal.visibility = View.GONE
                }

                is BlurPhotosUiState.ShowContent -> {
                    showLoadedState()

                }

                is BlurPhotosUiState.SkipScreen -> {
                    // SkipScreen closes the host activity without setting a result.
                    activity?.finish()
                }

                // No state has been posted yet, so there is nothing to render.
                null -> {
                }
            }
        }

    }


    fun updateSubmitEnabled() {
        binding!!.continueButton.isEnabled = (getBlurViewModel().firstChecked && getBlurViewModel().secondChecked)
    }

    fun getBlurViewModel(): BlurPhotosViewModel {
        return viewModel
    }

    fun showLoadedState() {
        binding!!.rootLoading.visibility = View.GONE
        binding!!.rootNormal.visibility = View.VISIBLE
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}

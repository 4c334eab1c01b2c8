/*
 * Shows two previews of a photo, the right one blurred, and two checkboxes that must both be
 * ticked before Continue submits through the activity-shared BlurPhotosViewModel. The image is
 * photoUrl with the cookie query appended, or a placeholder drawable chosen by gender when
 * photoUrl is null. Checkbox state lives in the view model, so it survives view recreation. The
 * view model's results LiveData switches between the loading and normal layouts and finishes the
 * activity on success.
 */
package com.sylalor.social.app.valrolix.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.viewmodels.BlurPhotosViewModel
import com.bumptech.glide.load.resource.bitmap.FitCenter as NoOpTransform
import com.bumptech.glide.load.engine.DiskCacheStrategy
import jp.wasabeef.glide.transformations.BlurTransformation as CornerRadiusTransform
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.MultiTransformation as ImageTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.result.ErrorResult
import app.result.PurchaseLoading
import app.result.PurchaseReady
import app.result.SuccessResult
import app.binding.BlurPhotosBinding

class BlurPhotosFragment : Hilt_BlurPhotosFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the LiveData observer is bound to the
     * view lifecycle so it stops before this is nulled.
     */
    var binding: BlurPhotosBinding? = null
    val viewModel: BlurPhotosViewModel by activityViewModels()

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

        // Clips each image's drawing to the view's outline, so the loaded bitmap takes the shape
        // of the view's background.
        binding!!.leftImage.setClipToOutline(true)
        binding!!.rightImage.setClipToOutline(true)

        context?.let { context ->

            val normalImage = ImageTransformation(NoOpTransform())
            // The right image first goes through CornerRadiusTransform, which the import binds to
            // glide-transformations' blur with radius 25 and sampling 4, and then through
            // FitCenter; the left image gets FitCenter only.
            val normalImage2 = ImageTransformation(CornerRadiusTransform(25, 4), NoOpTransform())


            // With no photo URL a placeholder is used. A gender other than "f" or "m"
            // (case-insensitive) loads nothing, and the views keep whatever the layout gives them.
            if (getBlurViewModel().photoUrl == null) {
                if (appPreferences.getGender().equals("f", ignoreCase = true)) {

                    Glide.with(context).load(R.drawable.icon_blur_woman)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).transition(DrawableTransitionOptions.withCrossFade())
                        .apply(RequestOptions.bitmapTransform(normalImage)).diskCacheStrategy(
                            DiskCacheStrategy.AUTOMATIC
                        ).into(binding!!.leftImage)


                    Glide.with(context).load(R.drawable.icon_blur_woman)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).transition(DrawableTransitionOptions.withCrossFade())
                        .apply(RequestOptions.bitmapTransform(normalImage2)).diskCacheStrategy(
                            DiskCacheStrategy.AUTOMATIC
                        ).into(binding!!.rightImage)
                }

                if (appPreferences.getGender().equals("m", ignoreCase = true)) {

                    Glide.with(context).load(R.drawable.icon_blur_man)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).transition(DrawableTransitionOptions.withCrossFade())
                        .apply(RequestOptions.bitmapTransform(normalImage)).diskCacheStrategy(
                            DiskCacheStrategy.AUTOMATIC
                        ).into(binding!!.leftImage)

                    Glide.with(context).load(R.drawable.icon_blur_man)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).transition(DrawableTransitionOptions.withCrossFade())
                        .apply(RequestOptions.bitmapTransform(normalImage2)).diskCacheStrategy(
                            DiskCacheStrategy.AUTOMATIC
                        ).into(binding!!.rightImage)
                }

            } else {

                // The cookie query is appended to the URL so the request carries it, and the whole
                // string is also Glide's cache key. A null query leaves the bare URL, and a
                // changed query is cached as a different image.
                val getCacheKey = getBlurViewModel().photoUrl + (cookieManager.getCookieQuery() ?: "")


                Glide.with(context).load(getCacheKey).diskCacheStrategy(
                    DiskCacheStrategy.AUTOMATIC
                ).transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.bitmapTransform(normalImage)).diskCacheStrategy(
                        DiskCacheStrategy.AUTOMATIC
                    ).into(binding!!.leftImage)

                Glide.with(context).load(getCacheKey).diskCacheStrategy(
                    DiskCacheStrategy.AUTOMATIC
                ).transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.bitmapTransform(normalImage2)).diskCacheStrategy(
                        DiskCacheStrategy.AUTOMATIC
                    ).into(binding!!.rightImage)
            }
        }

        // State is restored before the listeners are attached, so setting isChecked here does not
        // write back into the view model.
        binding!!.checkboxFirst.isChecked = getBlurViewModel().firstCheckbox
        binding!!.checkboxSecond.isChecked = getBlurViewModel().secondCheckbox

        binding!!.checkboxFirst.setOnCheckedChangeListener { _, checked ->
            getBlurViewModel().firstCheckbox = checked
            updateSubmitEnabled()
        }
        binding!!.checkboxSecond.setOnCheckedChangeListener { _, checked ->
            getBlurViewModel().secondCheckbox = checked
            updateSubmitEnabled()
        }

        // Repeats the enabled check so a click can never submit unless both boxes are ticked.
        binding!!.continueButton.setOnClickListener {
            if (getBlurViewModel().firstCheckbox && getBlurViewModel().secondCheckbox) {
                getBlurViewModel().submit()
            }
        }

        // Sets the initial button state from the restored checkboxes, because the listeners fire
        // only on later changes.
        updateSubmitEnabled()
        val blurState = getBlurViewModel().results
        blurState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PurchaseReady -> {
                    binding!!.rootLoading.visibility = View.VISIBLE
                    binding!!.rootNormal.visibility = View.GONE
                }

                is PurchaseLoading, is ErrorResult -> {
                    // ErrorResult also returns to the normal layout, so Continue can be pressed
                    // again.
                    showLoadedState()

                }

                is SuccessResult -> {
                    // A finished update closes the host activity without setting a result.
                    activity?.finish()
                }

                // A null value leaves the layouts as they are.
                null -> {
                }
            }
        }

    }


    fun updateSubmitEnabled() {
        // Example: first ticked and second not gives false, so the button is disabled.
        binding!!.continueButton.isEnabled = (getBlurViewModel().firstCheckbox && getBlurViewModel().secondCheckbox)
    }

    /**
     * Returns the same activity-scoped instance as viewModel.
     */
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

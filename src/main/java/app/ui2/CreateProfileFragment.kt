/*
 * Shows a profile-completion screen. The button and subtitle text follow two flags in
 * appPreferences, and the image button shows the first photo of profileManager.profile through
 * Glide. binding exists only from onCreateView to onDestroyView, and refreshContent dereferences
 * it with !!, so refreshContent may run only while the view exists; its calls in onViewCreated and
 * onResume meet that rule. Clicks on the settings and create buttons go to
 * SettingsOrPhotoClickListener with codes 0 and 1.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CreateProfileBinding
import app.country.Photo
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import app.chat.messages.NavigationClickListener
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.HiltCreateProfileFragment as HiltFragmentBaseJ

class CreateProfileFragment : HiltFragmentBaseJ() {

    /**
     * Non-null only between onCreateView and onDestroyView. Every !! use relies on being called
     * inside that window.
     */
    var binding: CreateProfileBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEventWithUserInfo("opened_no_photo_swipe_screen")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val _binding = CreateProfileBinding.inflate(inflater, container, false)
        binding = _binding
        return _binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Because onViewCreated also calls refreshContent, the first display refreshes twice. This
        // call picks up flag or profile changes made while the fragment was paused.
        refreshContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.let { binding ->

            binding.profileImageButton.setOnClickListener(NavigationClickListener(11))

            binding.profileSettingsButton.setOnClickListener(SettingsOrPhotoClickListener(this, 0))

            binding.buttonCreate.setOnClickListener(SettingsOrPhotoClickListener(this, 1))

            refreshContent()
        }
    }

    fun refreshContent() {
        // The photo flag is tested first, so when both flags are false the create_your_profile
        // branch wins. Only when both flags are true does the screen show get_verified.
        binding!!.let { binding ->
            if (!appPreferences.profileCreatedPhotoFinished) {
                // Show : create profile
                binding.buttonCreate.text = getString(R.string.create_profile)
                binding.secondTitle.text = getString(R.string.create_your_profile)

            } else if (!appPreferences.profileCreatedInfoFinished) {
                // Show : finish profile
                binding.buttonCreate.text = getString(R.string.create_profile)
                binding.secondTitle.text = getString(R.string.complete_your_profile)
            } else {
                // Show : get verified
                binding.buttonCreate.text = getString(R.string.get_verified)
                binding.secondTitle.text = getString(R.string.complete_your_profile)
            }

            val context = context
            // When the fragment is detached, the text above is still set but the image is left
            // untouched.
            if (context != null) {
                val profile = profileManager.profile
                if (profile != null) {
                    if (profile.photos.size > 0) {
                        // A null profile, or a first photo with a null url, leaves the image
                        // unchanged: it is neither loaded nor reset to the placeholder.
                        if ((profile.photos[0] as Photo).url != null) {
                            // The cookie query is concatenated straight onto the URL with no
                            // separator added here, so it also becomes part of Glide's cache key.
                            val url: String =
                                (profile.photos[0] as Photo).url +
                                    cookieManager.getCookieQuery()
                            // A saved profile gets a blur ahead of the center crop. An unsaved one
                            // gets only the crop.
                            val imageTransform =
                                if (profile.isSaved == true) {
                                    MultiTransformation(
                                        BlurTransformation(25, 2),
                                        CenterCrop()
                                    )
                                } else {
                                    MultiTransformation(
                                        CenterCrop()
                                    )
                                }
                            // Shows the placeholder while loading, cross-fades in the result, and
                            // caches both the source and the transformed image on disk.
                            val glideRequest = Glide.with(context)
                                .load(url)
                                .apply(RequestOptions.bitmapTransform(imageTransform))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .placeholder(R.drawable.icn_placeholder_user)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                            glideRequest.into(binding.profileImageButton)
                        }
                    } else {
                        // An empty photo list sets the placeholder directly, without going through
                        // Glide.
                        val placeholder = ResourcesCompat

                            .getDrawable(
                                context.resources,
                                R.drawable.icn_placeholder_user,
                                null
                            )

                        binding.profileImageButton.setImageDrawable(placeholder)
                    }
                }
            }
        }
    }

    companion object {
        const val initialState: Int = 0
    }
}

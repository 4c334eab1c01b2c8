package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CreateProfileBinding
import app.chat.messages.NavigationClickListener
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.HiltCreateProfileFragment as HiltFragmentBaseJ

/**
 * Asks the user to create, finish or verify a profile, and shows the first profile photo on the
 * image button.
 */
class CreateProfileFragment : HiltFragmentBaseJ() {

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
        // The binding is held only between onCreateView and onDestroyView. refreshContent
        // dereferences it with !!, so calling it outside that window throws.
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

        // Runs on every resume, so preference or profile changes made since the view was built are
        // shown.
        refreshContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.let { binding ->

            binding.profileImageButton.setOnClickListener(NavigationClickListener(11))

            binding.profileSettingsButton.setOnClickListener(CreateProfileClickListener(this, 0))

            binding.buttonCreate.setOnClickListener(CreateProfileClickListener(this, 1))

            // onResume also calls this, so on first display the content is refreshed twice.
            refreshContent()
        }
    }

    fun refreshContent() {
        // The states are checked in order: photo step unfinished, then info step unfinished.
        // Otherwise both are done and the button offers verification.
        binding!!.let { binding ->
            if (!sharedPreferencesData.profileCreatedPhotoFinished) {
                // Show : create profile
                binding.buttonCreate.text = getString(R.string.create_profile)
                binding.secondTitle.text = getString(R.string.create_your_profile)

            } else if (!sharedPreferencesData.profileCreatedInfoFinished) {
                // Show : finish profile
                binding.buttonCreate.text = getString(R.string.create_profile)
                binding.secondTitle.text = getString(R.string.complete_your_profile)
            } else {
                // Show : get verified
                binding.buttonCreate.text = getString(R.string.get_verified)
                binding.secondTitle.text = getString(R.string.complete_your_profile)
            }

            val context = context
            // With no context or no profile, the image button is left as it was.
            if (context != null) {
                val profile = myProfileSingleton.profile
                if (profile != null) {
                    // An empty photo list shows the placeholder. A first photo with a null url
                    // leaves the button image unchanged.
                    if (profile.photos.size > 0) {
                        if (profile.photos[0].url != null) {
                            val url: String =
                                e4.e_2.n(
                                    profile.photos[0].url,
                                    amazonPublicCookiesSingleton.cookieQuery
                                )
                            // A saved profile gets pe.a_2(25, 2) ahead of j5.k_2(). An unsaved one
                            // gets only j5.k_2().
                            val imageTransform =
                                if (profile.isSaved == true) {
                                    a5.i_2(
                                        pe.a_2(25, 2),
                                        j5.k_2()
                                    )
                                } else {
                                    a5.i_2(
                                        j5.k_2()
                                    )
                                }
                            val glideRequest = com.bumptech.glide.b_2.b(context)
                                .b(context)
                                .l(url)
                                .u(r5.g_2.t(imageTransform))
                                .G(l5.c_2.b())
                                .g(R.drawable.icn_placeholder_user)
                                .b(c5.o_2.a)
                            glideRequest.y(binding.profileImageButton)
                        }
                    } else {
                        val placeholder = i1.h_2

                            .a(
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

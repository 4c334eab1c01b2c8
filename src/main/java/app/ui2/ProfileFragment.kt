package app.ui2

import app.chat.messages.OnboardingPagerAdapter
import app.chat.messages.PromptType
import app.chat.messages.SecondaryPagerAdapter
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import verification.LaunchRunnable
import verification.UserDataListener
import com.google.android.material.tabs.TabLayoutMediator
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.data.user.Ethnic
import com.sylalor.social.app.valrolix.data.user.VerifyStatus
import com.sylalor.social.app.valrolix.enitity.parcelable.PhotoParcelableEntity
import com.sylalor.social.app.valrolix.fragments.Hilt_ProfileFragment as HiltContextFragmentA
import contract.StartActivityForResultContract
import app.binding.ProfileFragmentBinding
import helpers.UserDataHelper
import image.ImageUrl
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.prefs.RatherNotSayPrefs
import app.valrolix.coroutines.ProfileUpdateViewModel
import java.security.SecureRandom
import javax.inject.Inject

class ProfileFragment : HiltContextFragmentA() {

    private var binding: ProfileFragmentBinding? = null
    @Inject
    lateinit var sharedPrefDataUserRatherHelper: RatherNotSayPrefs

    private var loadJob: Job? = null
    private var refreshJob: Job? = null
    /**
     * The random suffix in [0, 100000) gives each fragment instance its own listener key, for
     * example "key_profile_fragment4217". Add and remove must build the identical string.
     */
    private val myModuleId = SecureRandom().nextInt(SIX_ZEROS)

    private val profileUpdateCoroutineViewModel: ProfileUpdateViewModel by viewModels()

    /**
     * Both adapters are created on first use, which happens after the view exists.
     */
    private val premiumAdapter by lazy {
        SecondaryPagerAdapter(this)
    }

    private val infoAdapter by lazy {
        OnboardingPagerAdapter(this)
    }

    private val pageChangeListener = androidx.viewpager2.adapter.b_2(this, 3)

    private val userDataListener = UserDataListener(this, 6)

    private val msgListener = LaunchRunnable(this, 2)

    /**
     * Launchers must be registered before the fragment is started, which is why they are property
     * initializers. Each launcher passes resultActivity its own number: 3, 4 or 5.
     */
    private val getContentGallery = registerForActivityResult(StartActivityForResultContract()) { result ->
        resultActivity(result, 3, {})
    }

    private val takePictureLauncher = registerForActivityResult(StartActivityForResultContract()) { result ->
        resultActivity(result, 4, {})
    }

    private val filePermissionLauncher = registerForActivityResult(StartActivityForResultContract()) { result ->
        resultActivity(result, 5, {})
    }

    companion object {
        private const val SIX_ZEROS = 100000
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sendNECLog("opened_profile_screen")
        // Registered in onCreate and removed in onDestroy. These listeners live as long as the
        // fragment, not its view.
        imageManager().addListener("key_profile_fragment$myModuleId", userDataListener)
        // Initialization runs only when the image manager is not already valid, so an existing
        // state is not overwritten.
        if (!imageManager().isValid()) {
            imageManager().initialize(profileHelper().getUserId())
        }
        profileManager().registerListener(
            "key_profile_fragment$myModuleId", msgListener
        )
        profileManager().fetchProfile(profileHelper().getUserId())
    }

    fun updateProfileView() {
        if (profileManager().user != null) {
            profileManager().user?.run {
                // Up to 5 photos keep the add button usable. At 6 or more it is INVISIBLE, which
                // keeps its layout space, and disabled.
                if (photos.size < 6) {
                    binding!!.profilePhotoButton.visibility = View.VISIBLE
                    binding!!.profilePhotoButton.isEnabled = true
                } else {
                    binding!!.profilePhotoButton.visibility = View.INVISIBLE
                    binding!!.profilePhotoButton.isEnabled = false
                }
            }
            loadProfileImage()
            profileManager().user?.run {
                this.name?.let {
                    // With an age set, the text reads as the name followed by ", 29". If the name
                    // is null, the label is left unchanged.
                    if (age == null) {
                        binding!!.profileName.text = it
                    } else {
                        binding!!.profileName.text = "$it, ${this.age}"
                    }
                }
                if (this.ethnic == null) {
                    binding!!.profileSubtitleText.visibility = View.GONE
                } else {
                    // With no attached context, the subtitle keeps its previous visibility and
                    // text.
                    context?.let {
                        binding!!.profileSubtitleText.visibility = View.VISIBLE
                        binding!!.profileSubtitleText.text =
                            Ethnic.getLocalizedName(it, this.ethnic!!, profileHelper().getLanguage())

                    }
                }
                // Only VERIFIED shows the verified icon, and the pending row is visible only for
                // WAITING. The title icon is shown in every branch.
                if (this.verifyStatus == null) {
                    binding!!.profileVerificationPendingRoot.visibility = View.GONE
                    binding!!.profileTitleIconRoot.visibility = View.VISIBLE
                    binding!!.profileTitleIcon.setImageResource(R.drawable.icn_profile_unverified)
                } else if (this.verifyStatus == VerifyStatus.WAITING) {
                    binding!!.profileVerificationPendingRoot.visibility = View.VISIBLE
                    binding!!.profileTitleIconRoot.visibility = View.VISIBLE
                    binding!!.profileTitleIcon.setImageResource(R.drawable.icn_profile_unverified)
                } else if (this.verifyStatus == VerifyStatus.VERIFIED) {
                    binding!!.profileVerificationPendingRoot.visibility = View.GONE
                    binding!!.profileTitleIconRoot.visibility = View.VISIBLE
                    binding!!.profileTitleIcon.setImageResource(R.drawable.icn_profile_verified)
                } else {
                    binding!!.profileVerificationPendingRoot.visibility = View.GONE
                    binding!!.profileTitleIconRoot.visibility = View.VISIBLE
                    binding!!.profileTitleIcon.setImageResource(R.drawable.icn_profile_unverified)
                }
            }

            showNextPrompt()

            if (profileManager().isPremium()) {
                binding!!.notPremiumInsideRoot.visibility = View.GONE
                binding!!.isPremiumInsideRoot.visibility = View.VISIBLE
            } else {
                binding!!.notPremiumInsideRoot.visibility = View.VISIBLE
                binding!!.isPremiumInsideRoot.visibility = View.GONE
            }

            // Exactly one of the normal, error and progress roots is visible in every branch.
            binding!!.rootNormal.visibility = View.VISIBLE
            binding!!.rootError.visibility = View.GONE
            binding!!.rootProgress.visibility = View.GONE
        } else {
            // With no user, isLoading decides between progress and error.
            if (profileManager().isLoading) {
                binding!!.rootNormal.visibility = View.GONE
                binding!!.rootError.visibility = View.GONE
                binding!!.rootProgress.visibility = View.VISIBLE
            } else {
                binding!!.rootNormal.visibility = View.GONE
                binding!!.rootError.visibility = View.VISIBLE
                binding!!.rootProgress.visibility = View.GONE
            }

        }
    }

    // Picks the first profile-completion prompt that still applies and shows it in the info pager
    fun showNextPrompt() {
        profileManager().user?.run {
            // The first matching branch wins, so the order of this chain sets prompt priority.
            // DONE remains only when no branch matches.
            var promptType = PromptType.DONE
            // VERIFY has no closed or rather-not-say check. It keeps showing until the status is
            // WAITING, VERIFIED or another value not listed here.
            if (verifyStatus == null || verifyStatus == VerifyStatus.UNVERIFIED || verifyStatus == VerifyStatus.REJECTED) {
                promptType = PromptType.VERIFY
            } else if (photos.size < 2 && !UserDataHelper.isPhotosPromptClosed(context)) {
                promptType = PromptType.PHOTOS
            } else if (ethnic == null && !UserDataHelper.isEthnicPromptClosed(context) && !sharedPrefDataUserRatherHelper.ethnicRatherNotSay()) {
                promptType = PromptType.ETHNIC
            } else if (profession == null && !UserDataHelper.isProfessionPromptClosed(context) && !sharedPrefDataUserRatherHelper.professionRatherNotSay()) {
                promptType = PromptType.PROFESSION
            } else if (education == null && !UserDataHelper.isEducationPromptClosed(context) && !sharedPrefDataUserRatherHelper.educationRatherNotSay()) {
                promptType = PromptType.EDUCATION
            } else if (religiousStatus == null && !UserDataHelper.isReligiousStatusPromptClosed(context as ContextWrapper?) && !sharedPrefDataUserRatherHelper.religiousStatusRatherNotSay()) {
                promptType = PromptType.RELIGIOUS_STATUS
            } else if (maritalStatus == null && !UserDataHelper.isMaritalStatusPromptClosed(context as ContextWrapper?) && !sharedPrefDataUserRatherHelper.maritalStatusRatherNotSay()) {
                promptType = PromptType.MARITAL_STATUS
            } else if (alcohol == null && !UserDataHelper.isAlcoholPromptClosed(context as ContextWrapper?) && !sharedPrefDataUserRatherHelper.alcoholRatherNotSay()) {
                promptType = PromptType.ALCOHOL
            } else if (halal == null && !UserDataHelper.isHalalPromptClosed(context as ContextWrapper?) && !sharedPrefDataUserRatherHelper.halalRatherNotSay()) {
                promptType = PromptType.HALAL
            } else if (about == null && !UserDataHelper.isAboutPromptClosed(context as ContextWrapper?)) {
                promptType = PromptType.ABOUT
            } else if (children == null && !UserDataHelper.isChildrenPromptClosed(context as ContextWrapper?) && !sharedPrefDataUserRatherHelper.childrenRatherNotSay()) {
                promptType = PromptType.CHILDREN
            } else if (muslimSchool == null && !UserDataHelper.isMuslimSchoolPromptClosed(context as ContextWrapper?) && !sharedPrefDataUserRatherHelper.muslimSchoolRatherNotSay()) {
                promptType = PromptType.MUSLIM_SCHOOL
            }
            // The adapter is attached to the pager only once. Later calls change promptType and
            // notify, which avoids resetting the pager.
            infoAdapter.promptType = promptType
            infoAdapter.notifyDataSetChanged()
            if (binding!!.infoViewPager.adapter == null) {
                binding!!.infoViewPager.adapter = infoAdapter
            }
        }
    }

    // Loads the first profile photo into the image button, or the placeholder when there are no photos
    fun loadProfileImage() {
        context?.let {
            profileManager().user?.run {
                // Only the first photo is shown. If its id is null, the image button keeps
                // whatever it showed before.
                if (photos.size > 0) {
                    photos[0].id?.let { photoId ->
                        val photoUrl = ImageUrl.build(
                            photoId,
                            imageManager().getBaseUrl()
                        )

                        // Blur is applied only when blurPhotos is true; null counts as not
                        // blurred.
                        val imageTransformation = if (blurPhotos != null && blurPhotos!!) {
                            a5.i_2(pe.a_2(25, 2), j5.k_2())
                        } else {
                            a5.i_2(j5.k_2())
                        }

                        com.bumptech.glide.b_2.b(it)
                            .b(it)
                            .l(photoUrl)
                            .u(r5.g_2.t(imageTransformation))
                            .G(l5.c_2.b())
                            .g(R.drawable.icn_placeholder_user)
                            .b(c5.o_2.a)
                            .y(binding!!.profileImageButton)
                    }
                } else {
                    binding!!.profileImageButton.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            it.resources, R.drawable.icn_placeholder_user, null
                        )
                    )
                }
            }
        }
    }

    // Cancels any running load jobs and starts loading again
    fun restartLoading() {
        // Previous jobs are cancelled first, so repeated retries do not stack loads.
        loadJob?.cancel()
        refreshJob?.cancel()
        loadJob = lifecycleScope.launch {
            // A refresh is requested only while no user is loaded. Retrying with a user already
            // present starts a job that does nothing.
            if (profileManager().user == null) {
                profileManager().handleRefresh(profileHelper().getUserId())
            }
        }
    }

    override fun onUploadReset() {
        // The toast is shown only while the fragment is attached to a context.
        context?.let {
            Toast.makeText(
                it,
                R.string.error_general,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onPhotoEntityReady(data: Intent?, photo: PhotoParcelableEntity?) {
        sendNECLog("profile_add_photo_succ")
        // The upload result is handled in lifecycleScope, so it is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            handleUploadSuccess()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // These keys must match the ones used in onCreate for removal to find the listeners.
        profileManager().removeListener("key_profile_fragment$myModuleId")
        imageManager().removeListener("key_profile_fragment$myModuleId")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ProfileFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pager belongs to the binding being released, so the callback is unregistered before
        // binding is set to null.
        binding!!.premiumViewPager.unregisterOnPageChangeCallback(pageChangeListener)
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Callbacks are removed on pause. onResume requests fresh data again.
        profileUpdateCoroutineViewModel.removeCallback()
    }

    override fun onResume() {
        super.onResume()
        // With a loaded user, a refresh is requested. Without one, the view is only redrawn,
        // showing progress or error according to isLoading.
        lifecycleScope.launch {
            if (profileManager().user != null) {
                profileManager().handleRefresh(profileHelper().getUserId())
            } else {
                updateProfileView()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to viewLifecycleOwner, so the listener is removed with the view. A prompt type
        // that matches no branch, such as DONE, does nothing.
        childFragmentManager.setFragmentResultListener("RESULT_INFO_CHOICE", viewLifecycleOwner) { _: String, bundle: Bundle ->
            bundle.getString(WhichPromptViewModel.PROMPT_TYPE_TAG)?.let { tab ->

                when (tab) {
                    PromptType.EDUCATION.name -> {
                        sendNECLog("profile_prompt_education")
                        findNavController().navigate(
                            R.id.fragment_payload,
                            ChangeFocusedPageEvent(AboutPageType.EDUCATION, 0).prepare()
                        )
                    }

                    PromptType.PROFESSION.name -> {
                        sendNECLog("profile_prompt_profession")
                        findNavController().navigate(
                            R.id.fragment_payload,
                            ChangeFocusedPageEvent(AboutPageType.PROFESSION, 0).prepare()
                        )
                    }

                    PromptType.RELIGIOUS_STATUS.name -> {
                        sendNECLog("profile_prompt_religious_status")
                        findNavController().navigate(
                            R.id.fragment_payload,
                            ChangeFocusedPageEvent(AboutPageType.RELIGIOUS_STATUS, 0).prepare()
                        )
                    }

                    PromptType.MARITAL_STATUS.name -> {
                        sendNECLog("profile_prompt_marital_status")
                        findNavController().navigate(
                            R.id.fragment_payload,
                            ChangeFocusedPageEvent(AboutPageType.MARITAL_STATUS, 0).prepare()
                        )
                    }

                    PromptType.VERIFY.name -> {
                        sendNECLog("profile_prompt_verify_selfie")
                        findNavController().navigate(
                            R.id.fragment_payload,
                            ChangeFocusedPageEvent(AboutPageType.VERIFY, 0).prepare()
                        )
                    }

                    PromptType.ABOUT.name -> {
                        sendNECLog("profile_prompt_about")
                        findNavController().navigate(
                            R.id.fragment_payload,
                            ChangeFocusedPageEvent(AboutPageType.ABOUT_ME, 0).prepare()
                        )
                    }

                    PromptType.HALAL.name -> {
                        sendNECLog("profile_prompt_halal")
                        findNavController().navigate(
                            R.id.fragment_payload,
                            ChangeFocusedPageEvent(AboutPageType.HALAL, 0).prepare()
                        )
                    }

                    PromptType.ALCOHOL.name -> {
                        sendNECLog("profile_prompt_drink")
                        findNavController().navigate(
                            R.id.fragment_payload,
                            ChangeFocusedPageEvent(AboutPageType.ALCOHOL, 0).prepare()
                        )
                    }

                    PromptType.CHILDREN.name -> {
                        sendNECLog("profile_prompt_children")
                        findNavController().navigate(
                            R.id.fragment_payload,
                            ChangeFocusedPageEvent(AboutPageType.CHILDREN, 0).prepare()
                        )
                    }

                    PromptType.PHOTOS.name -> {
                        sendNECLog("profile_prompt_you_need_photos")
                        findNavController().navigate(
                            R.id.fragment_payload,
                            ChangeFocusedPageEvent(AboutPageType.PHOTOS, 0).prepare()
                        )
                    }

                    PromptType.MUSLIM_SCHOOL.name -> {
                        sendNECLog("profile_prompt_muslim_school")
                        findNavController().navigate(
                            R.id.fragment_payload,
                            ChangeFocusedPageEvent(AboutPageType.MUSLIM_SCHOOL, 0).prepare()
                        )
                    }

                    PromptType.ETHNIC.name -> {
                        sendNECLog("profile_prompt_ethnic")
                        findNavController().navigate(
                            R.id.fragment_payload,
                            ChangeFocusedPageEvent(AboutPageType.ETHNIC, 0).prepare()
                        )
                    }
                }
            }
        }
        // A missing flag reads as false and opens page 3, the same page the photo button opens.
        // True either refreshes the loaded user or redraws the progress or error state.
        childFragmentManager.setFragmentResultListener("RESULT_INFO_PROFILE", viewLifecycleOwner) { _: String, result: Bundle ->
            if (result.getBoolean(
                    BaseInfoBottomSheetFragment.FINISHED_INFO_PROFILE_SHOWING_TAG, false
                )
            ) {
                if (profileManager().user != null) {
                    profileManager().handleRefresh(profileHelper().getUserId())
                } else {
                    updateProfileView()
                }
            } else {
                findNavController().navigate(
                    R.id.fragment_payload, PageEvent(3).prepare()
                )
            }
        }
        // True starts adding a photo. Otherwise page 1 opens, the same page as the edit and
        // picture buttons.
        childFragmentManager.setFragmentResultListener("RESULT_INFO_PHOTOS", viewLifecycleOwner) { _: String, result: Bundle ->
            if (result.getBoolean(
                    BaseInfoBottomSheetFragment.FINISHED_INFO_PROFILE_SHOWING_TAG, false
                )
            ) {
                addPhoto()
            } else {
                findNavController().navigate(
                    R.id.fragment_payload, PageEvent(1).prepare()
                )
            }
        }
        binding!!.profileEditButton.setOnClickListener {
            sendNECLog("tapped_edit_info")
            findNavController().navigate(
                R.id.fragment_payload,
                PageEvent(1).prepare()
            )
        }
        binding!!.profileSettingsButton.setOnClickListener {
            sendNECLog("tapped_app_settings")
            findNavController().navigate(
                R.id.fragment_payload,
                PageEvent(2).prepare()
            )
        }
        binding!!.profilePhotoButton.setOnClickListener {
            sendNECLog("tapped_edit_photos")
            findNavController().navigate(
                R.id.fragment_payload,
                PageEvent(3).prepare()
            )
        }
        binding!!.profileImageButton.setOnClickListener {
            sendNECLog("tapped_profile_picture")
            findNavController().navigate(
                R.id.fragment_payload,
                PageEvent(1).prepare()
            )
        }
        binding!!.retryButton.setOnClickListener {
            restartLoading()
        }
        // Children of the premium section are clipped to its background outline.
        binding!!.premiumSectionRoot.clipToOutline = true
        binding!!.premiumButton.setOnClickListener {
            sendNECLog("tapped_upgrade")
        }
        // The adapter is set before the callback and mediator are attached, because both read the
        // pager's adapter.
        binding!!.premiumViewPager.adapter = premiumAdapter
        binding!!.premiumViewPager.registerOnPageChangeCallback(pageChangeListener)
        // The pager adapter must be set before attach. The empty configure block leaves the tabs
        // without text or icons.
        TabLayoutMediator(binding!!.tabLayout, binding!!.premiumViewPager) { _, _ ->
        }.attach()
        // The launch runs asynchronously, so updateProfileView draws the current state at once
        // rather than waiting for the load.
        restartLoading()
        updateProfileView()
    }
}

/*
 * Shows the user's profile screen for the profile that profileManager fetches with the stored
 * credential. onCreate registers listeners with cookieManager and profileManager under a key
 * unique to this instance, and onDestroy removes them. onViewCreated wires the buttons, the
 * premium pager and the child-fragment result listeners, then starts a load and draws the current
 * state. updateProfileView reads profileManager.profile and shows exactly one of three roots:
 * normal, progress or error. binding exists only from onCreateView to onDestroyView, and loadJob
 * and refreshJob hold the coroutines that later calls cancel.
 */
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
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityForResultContract
import app.binding.ProfileFragmentBinding
import social.account.ProfileHelper as UserDataHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.prefs.RatherNotSayPrefs
import app.country.Photo
import app.ui.listeners.PagerPageChangeCallback
import app.valrolix.coroutines.ProfileUpdateViewModel
import java.security.SecureRandom
import javax.inject.Inject

class ProfileFragment : HiltContextFragmentA() {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! in this class,
     * including those reached from listeners and coroutines, depends on running inside that
     * window.
     */
    internal var binding: ProfileFragmentBinding? = null
    @Inject
    lateinit var sharedPrefDataUserRatherHelper: RatherNotSayPrefs

    /**
     * Holds the coroutine from restartLoading, so a retry cancels the previous attempt before
     * starting a new one.
     */
    private var loadJob: Job? = null
    /**
     * Holds the coroutine started by restartCarousel; onPause, restartLoading and restartCarousel
     * itself cancel it, so at most one runs when started through these methods.
     */
    internal var refreshJob: Job? = null
    /**
     * A random value from 0 to 99999 that is appended to the listener key, for example 4217 gives
     * "key_profile_fragment4217"; onCreate and onDestroy must build the identical string or a
     * listener stays registered.
     */
    private val myModuleId = SecureRandom().nextInt(SIX_ZEROS)

    internal val profileUpdateCoroutineViewModel: ProfileUpdateViewModel by viewModels()

    /**
     * Created lazily on first access in onViewCreated and kept by the fragment, so a recreated
     * view reuses the same adapter.
     */
    private val premiumAdapter by lazy {
        SecondaryPagerAdapter(this)
    }

    private val infoAdapter by lazy {
        // Built against the fragment's own lifecycle rather than viewLifecycleOwner and kept
        // across view recreations; showNextPrompt attaches it only when the pager has no adapter
        // yet.
        OnboardingPagerAdapter(childFragmentManager, lifecycle)
    }

    private val pageChangeListener = PagerPageChangeCallback(this, 3)

    private val userDataListener = UserDataListener(this, 6)

    private val msgListener = LaunchRunnable(this, 2)

    /**
     * Activity result launchers must be registered before the fragment is created, which is why
     * all three are field initializers and not set up in onViewCreated.
     */
    internal val getContentGallery = registerForActivityResult(StartActivityForResultContract(), ProfileResultListener(this, 3))

    internal val takePictureLauncher = registerForActivityResult(StartActivityForResultContract(), ProfileResultListener(this, 4))

    internal val filePermissionLauncher = registerForActivityResult(StartActivityForResultContract(), ProfileResultListener(this, 5))

    companion object {
        private const val SIX_ZEROS = 100000
        const val DEFAULT_VALUE = 0
    }

    /**
     * Listener registration happens here and not in onViewCreated, so it lasts for the whole
     * fragment lifetime and is undone in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent("opened_profile_screen")
        cookieManager.addListener("key_profile_fragment$myModuleId", userDataListener)
        // The cookies are refreshed only when they are no longer valid; otherwise the existing
        // ones are kept.
        if (!cookieManager.isValid()) {
            cookieManager.refresh(appPreferences.userProfileCredential)
        }
        profileManager.registerListener(
            "key_profile_fragment$myModuleId", msgListener
        )
        profileManager.fetchProfile(appPreferences.userProfileCredential)
    }

    /**
     * A present profile fills every field and shows the normal root. A null profile shows progress
     * while profileManager.fetching is true and the error root otherwise.
     */
    fun updateProfileView() {
        if (profileManager.profile != null) {
            profileManager.profile?.run {
                // With 5 photos the add button stays visible and enabled; with 6 or more it
                // becomes INVISIBLE, which keeps its space in the layout, and is disabled.
                if (photos.size < 6) {
                    binding!!.profilePhotoButton.visibility = View.VISIBLE
                    binding!!.profilePhotoButton.isEnabled = true
                } else {
                    binding!!.profilePhotoButton.visibility = View.INVISIBLE
                    binding!!.profilePhotoButton.isEnabled = false
                }
            }
            loadProfileImage()
            profileManager.profile?.run {
                // A null username leaves the previous text unchanged; username "x" with age 30
                // gives "x, 30", and a null age shows only "x".
                this.username?.let {
                    if (age == null) {
                        binding!!.profileName.text = it
                    } else {
                        binding!!.profileName.text = "$it, ${this.age}"
                    }
                }
                if (this.ethnicity == null) {
                    binding!!.profileSubtitleText.visibility = View.GONE
                } else {
                    // With no attached context the subtitle is left untouched, even though
                    // ethnicity is set.
                    context?.let {
                        binding!!.profileSubtitleText.visibility = View.VISIBLE
                        binding!!.profileSubtitleText.text =
                            Ethnic.getLocalizedName(it, this.ethnicity!!, appPreferences.userGender)

                    }
                }
                // Only WAITING shows the pending banner and only VERIFIED uses the verified icon;
                // null and every other status get the unverified icon. The icon root is shown in
                // all four branches.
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

            // The result of profileManager.isVerified() chooses which of the two premium sections
            // is visible; exactly one of them is shown.
            if (profileManager.isVerified()) {
                binding!!.notPremiumInsideRoot.visibility = View.GONE
                binding!!.isPremiumInsideRoot.visibility = View.VISIBLE
            } else {
                binding!!.notPremiumInsideRoot.visibility = View.VISIBLE
                binding!!.isPremiumInsideRoot.visibility = View.GONE
            }

            // The normal root is revealed only after all the fields above have been bound.
            binding!!.rootNormal.visibility = View.VISIBLE
            binding!!.rootError.visibility = View.GONE
            binding!!.rootProgress.visibility = View.GONE
        } else {
            if (profileManager.fetching) {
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
        profileManager.profile?.run {
            var promptType = PromptType.DONE
            if (verifyStatus == null || verifyStatus == VerifyStatus.UNVERIFIED || verifyStatus == VerifyStatus.REJECTED) {
                promptType = PromptType.VERIFY
            } else if (photos.size < 2 && !UserDataHelper.isPhotosPromptClosed(context)) {
                promptType = PromptType.PHOTOS
            } else if (ethnicity == null && !UserDataHelper.isEthnicPromptClosed(context) && !sharedPrefDataUserRatherHelper.isEthnicRatherNotSay) {
                promptType = PromptType.ETHNIC
            } else if (profession == null && !UserDataHelper.isProfessionPromptClosed(context) && !sharedPrefDataUserRatherHelper.isProfessionRatherNotSay) {
                promptType = PromptType.PROFESSION
            } else if (education == null && !UserDataHelper.isEducationPromptClosed(context) && !sharedPrefDataUserRatherHelper.isEducationRatherNotSay) {
                promptType = PromptType.EDUCATION
            } else if (religiousStatus == null && !UserDataHelper.isReligiousStatusPromptClosed(context as ContextWrapper?) && !sharedPrefDataUserRatherHelper.isReligiousStatusRatherNotSay) {
                promptType = PromptType.RELIGIOUS_STATUS
            } else if (maritalStatus == null && !UserDataHelper.isMaritalStatusPromptClosed(context as ContextWrapper?) && !sharedPrefDataUserRatherHelper.isMaritalStatusRatherNotSay) {
                promptType = PromptType.MARITAL_STATUS
            } else if (isPremium == null && !UserDataHelper.isAlcoholPromptClosed(context as ContextWrapper?) && !sharedPrefDataUserRatherHelper.isAlcoholRatherNotSay) {
                promptType = PromptType.ALCOHOL
            } else if (isActive == null && !UserDataHelper.isHalalPromptClosed(context as ContextWrapper?) && !sharedPrefDataUserRatherHelper.isHalalRatherNotSay) {
                promptType = PromptType.HALAL
            } else if (location == null && !UserDataHelper.isAboutPromptClosed(context as ContextWrapper?)) {
                promptType = PromptType.ABOUT
            } else if (isHidden == null && !UserDataHelper.isChildrenPromptClosed(context as ContextWrapper?) && !sharedPrefDataUserRatherHelper.isHasChildrenRatherNotSay) {
                promptType = PromptType.CHILDREN
            } else if (muslimType == null && !UserDataHelper.isMuslimSchoolPromptClosed(context as ContextWrapper?) && !sharedPrefDataUserRatherHelper.isMuslimSchoolRatherNotSay) {
                promptType = PromptType.MUSLIM_SCHOOL
            }
            // notifyDataSetChanged runs on every call so the pager redraws for the new step, while
            // the adapter is assigned only once.
            infoAdapter.currentStep = promptType
            infoAdapter.notifyDataSetChanged()
            if (binding!!.infoViewPager.adapter == null) {
                binding!!.infoViewPager.adapter = infoAdapter
            }
        }
    }

    // Loads the first profile photo into the image button, or the placeholder when there are no photos
    fun loadProfileImage() {
        // Nothing happens while the fragment is detached, because Glide and the resources both
        // need a context.
        context?.let {
            profileManager.profile?.run {
                if (photos.size > 0) {
                    (photos[0] as Photo).url?.let { url ->
                        val photoUrl = url + (cookieManager.getCookieQuery() ?: "")

                        // When isSaved is true the image is blurred with radius 25 and sampling 2
                        // before the center crop; null or false gives the center crop alone.
                        val imageTransformation = if (isSaved != null && isSaved!!) {
                            MultiTransformation(BlurTransformation(25, 2), CenterCrop())
                        } else {
                            MultiTransformation(CenterCrop())
                        }

                        // DiskCacheStrategy.ALL caches both the downloaded data and the
                        // transformed result, so a later load skips both the network and the blur.
                        Glide.with(it)
                            .load(photoUrl)
                            .apply(RequestOptions.bitmapTransform(imageTransformation))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .placeholder(R.drawable.icn_placeholder_user)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(binding!!.profileImageButton)
                    }
                } else {
                    // With no photos the placeholder is set directly; if the first photo has a
                    // null url, the image is left unchanged.
                    binding!!.profileImageButton.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            it.resources, R.drawable.icn_placeholder_user, null
                        )
                    )
                }
            }
        }
    }

    /** A page picked on the premium carousel: the wait before its next automatic turn starts over. */
    fun restartCarousel() {
        // Cancelling before launching keeps at most one carousel coroutine in refreshJob.
        refreshJob?.cancel()
        refreshJob = lifecycleScope.launch { delayedLaunchCoroutine(this@ProfileFragment) }
    }

    // Cancels any running load jobs and starts loading again
    fun restartLoading() {
        // The carousel is stopped as well, and a refresh is requested only when no profile is
        // loaded. When a profile already exists, this method only cancels the two jobs.
        loadJob?.cancel()
        refreshJob?.cancel()
        loadJob = lifecycleScope.launch {
            if (profileManager.profile == null) {
                profileManager.handleRefresh(appPreferences.userProfileCredential)
            }
        }
    }

    /**
     * The generic error toast is shown only while attached; a detached fragment drops it.
     */
    override fun onUploadReset() {
        context?.let {
            Toast.makeText(
                it,
                R.string.error_general,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * After a photo is added, the profile is fetched again so the new photo appears once
     * profileManager reports back.
     */
    override fun onPhotoEntityReady(data: Intent, photo: PhotoParcelableEntity) {
        logEvent("profile_add_photo_succ")
        lifecycleScope.launch {
            profileManager.handleRefresh(appPreferences.userProfileCredential)
        }
    }

    /**
     * Removes the same per-instance key that onCreate registered with both managers.
     */
    override fun onDestroy() {
        super.onDestroy()
        profileManager.unregisterListener("key_profile_fragment$myModuleId")
        cookieManager.removeListener("key_profile_fragment$myModuleId")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = ProfileFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The page callback must be removed while binding is still non-null, because the pager is
        // reached only through binding.
        binding!!.premiumViewPager.unregisterOnPageChangeCallback(pageChangeListener)
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // The premium carousel stops on pause. onResume requests fresh data again.
        refreshJob?.cancel()
    }

    /**
     * With a loaded profile a fresh refresh is requested; without one, the view is redrawn, which
     * shows progress or the error root depending on profileManager.fetching.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            if (profileManager.profile != null) {
                profileManager.handleRefresh(appPreferences.userProfileCredential)
            } else {
                updateProfileView()
            }
        }
    }

    /**
     * Everything is wired first, then restartLoading and updateProfileView, so the first drawn
     * state already reflects a load in progress.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to viewLifecycleOwner, so the listeners are removed with the view. The prompt
        // pages post their answers to this fragment's child fragment manager.
        childFragmentManager.setFragmentResultListener("RESULT_INFO_CHOICE", viewLifecycleOwner, ProfileResultListener(this, 0))
        childFragmentManager.setFragmentResultListener("RESULT_INFO_PROFILE", viewLifecycleOwner, ProfileResultListener(this, 1))
        childFragmentManager.setFragmentResultListener("RESULT_INFO_PHOTOS", viewLifecycleOwner, ProfileResultListener(this, 2))
        binding!!.profileEditButton.setOnClickListener {
            logEvent("tapped_edit_info")
            ProfileClickListener(this, 0).onClick(it)
        }
        binding!!.profileSettingsButton.setOnClickListener {
            logEvent("tapped_app_settings")
            ProfileClickListener(this, 1).onClick(it)
        }
        binding!!.profilePhotoButton.setOnClickListener {
            logEvent("tapped_edit_photos")
            ProfileClickListener(this, 2).onClick(it)
        }
        binding!!.profileImageButton.setOnClickListener {
            logEvent("tapped_profile_picture")
            ProfileClickListener(this, 3).onClick(it)
        }
        binding!!.retryButton.setOnClickListener {
            restartLoading()
        }
        // Clips the premium section's children to the outline of its background, such as rounded
        // corners.
        binding!!.premiumSectionRoot.clipToOutline = true
        binding!!.premiumButton.setOnClickListener {
            logEvent("tapped_upgrade")
            ProfileClickListener(this, 5).onClick(it)
        }
        binding!!.premiumViewPager.adapter = premiumAdapter
        binding!!.premiumViewPager.registerOnPageChangeCallback(pageChangeListener)
        // The empty configuration block creates one tab per page with no text or icon, and attach
        // keeps the tab selection and the pager in step.
        TabLayoutMediator(binding!!.tabLayout, binding!!.premiumViewPager) { _, _ ->
        }.attach()
        // restartLoading may start a refresh, and updateProfileView immediately shows progress,
        // error or data for the current state.
        restartLoading()
        updateProfileView()
    }
}

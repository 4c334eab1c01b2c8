/*
 * Shows one user's profile: photos, name, age, country flag, a row of gendered info chips, and
 * report, like and dislike controls. onCreate copies launch-intent extras into the activity-scoped
 * UserDetailViewModel, but only into fields that are still unset, so values already held there win
 * over the intent. onViewCreated either renders straight away from a user already in the
 * ViewModel, or shows a loading state and asks the ViewModel to fetch the user by id.
 * loadUserDetails then runs the setup methods, each of which reads viewModel.user and writes into
 * the view binding. The binding is valid only between onCreateView and onDestroyView.
 */
package com.sylalor.social.app.valrolix.fragments

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.adapters.UserPhotosPagerAdapter
import app.ui.listeners.PagerPageChangeCallback
import androidx.core.content.IntentCompat
import app.binding.ChatScreenBinding
import app.country.BaseUser
import app.ui2.UserDetailActions
import app.ui2.UserDetailClickListener
import app.ui2.UserDetailObserver
import com.google.android.material.tabs.TabLayoutMediator
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.data.user.Country
import com.sylalor.social.app.valrolix.data.user.Education
import com.sylalor.social.app.valrolix.data.user.Ethnic
import com.sylalor.social.app.valrolix.data.user.MaritalStatus
import com.sylalor.social.app.valrolix.data.user.MuslimType
import com.sylalor.social.app.valrolix.data.user.Profession
import com.sylalor.social.app.valrolix.data.user.ReligiousStatus
import com.sylalor.social.app.valrolix.data.user.VerifyStatus
import com.sylalor.social.app.valrolix.viewmodels.UserDetailViewModel
import kotlinx.coroutines.launch
import java.util.Locale

class UserDetailFragment : UserDetailFragmentBase() {
    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Scoped to the host activity, so the instance outlives this fragment's recreation and is
     * shared with the activity's other fragments; this is why onCreate only fills fields that are
     * still unset.
     */
    val viewModel: UserDetailViewModel by activityViewModels()

    private var _binding: ChatScreenBinding? = null
    val binding: ChatScreenBinding
        get() = _binding!!
    @JvmField var toast: Toast? = null
    /**
     * Created on first access, which happens in setupViewPager.
     */
    private val touchDetector by lazy(UserDetailActions(this, 0))
    /**
     * The same instance is registered in setupViewPager and unregistered in onDestroyView;
     * unregistering needs that identical object.
     */
    private val pageChangeCallback =
        PagerPageChangeCallback(this, 5)

    /**
     * Both observers are registered with viewLifecycleOwner, so LiveData drops them when the view
     * is destroyed.
     */
    private val userObserver = UserDetailObserver(this, 0)
    private val eventObserver = UserDetailObserver(this, 1)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val activity = activity
        // getBooleanExtra never returns null, so the let runs whenever the activity and its intent
        // exist. Once the flag is true it stays true: flag false with extra true gives true, while
        // a flag that is already true is never reset by an extra of false.
        activity?.intent?.getBooleanExtra("TAG_IS_ADMIN", false)?.let { isAdmin ->
            if (!viewModel.hideDirectMessageFlag) {
                viewModel.hideDirectMessageFlag = isAdmin
            }
        }

        // From API 33 the type-checked IntentCompat lookup is used; older releases use the untyped
        // getter, and the safe cast yields null if the extra is not a BaseUser.
        val tagUser = if (Build.VERSION.SDK_INT >= 33) {
            activity?.intent?.let { IntentCompat.getSerializableExtra(it, "TAG_USER_", BaseUser::class.java) }
        } else {
            activity?.intent?.getSerializableExtra("TAG_USER_")
                    as? BaseUser
        }

        if (viewModel.user == null) {
            viewModel.user = tagUser
        }
        // With neither a user object nor an id there is nothing to load, so the host activity is
        // finished. The default of -1 marks a missing extra: an intent without TAG_USER_ID gives
        // -1, and the activity finishes.
        if (viewModel.user == null && viewModel.userId == null) {
            val userId = activity?.intent?.getLongExtra("TAG_USER_ID", -1L)
            if (userId != null && userId != -1L) viewModel.userId = userId
            else activity?.finish()
        }
        // Here 0 doubles as "unset", so a position the ViewModel holds as 0 is still replaced by
        // the intent value. For example, ViewModel 0 and extra 2 gives 2, but ViewModel 3 stays 3.
        activity?.intent?.getIntExtra("TAG_SELECTED_TAB_POSITION", 0)?.let { selectedTabPosition ->
            if (viewModel.currentTabPosition == 0) {
                viewModel.currentTabPosition = selectedTabPosition
            }
        }
        // Here null means unset; a missing extra reads as false, which is stored the first time.
        activity?.intent?.getBooleanExtra("TAG_SHOW_BOTTOM_PANEL", false)?.let { showBottomPanel ->
            if (viewModel.showBottomPanel == null) {
                viewModel.showBottomPanel = showBottomPanel
            }
        }
        activity?.intent?.getBooleanExtra("TAG_SHOW_DIRECT_MESSAGE", false)?.let { showDirectMessage ->
            if (viewModel.hideDirectMessage == null) {

                viewModel.hideDirectMessage = showDirectMessage
            }
        }

        // This fallback takes effect only when no activity or intent was available to supply the
        // value above.
        if (viewModel.hideDirectMessage == null) viewModel.hideDirectMessage = true
        activity?.intent?.getBooleanExtra("TAG_IS_OWN_PROFILE", false)?.let { ownProfile ->
            if (viewModel.isOwnProfile == null) {
                viewModel.isOwnProfile = ownProfile
            }
        }
        // Logged only once isOwnProfile is known; the Boolean is sent as the string "true" or
        // "false".
        viewModel.isOwnProfile?.let { opn ->
            logEventWithParams(
                "opened_user_detail_screen",
                hashMapOf(
                    Pair("own_profile", opn.toString()),
                )
            )
        }

    }


    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val root = layoutInflater.inflate(
            R.layout.fragment_user_detail,
            viewGroup, false
        )

        _binding = ChatScreenBinding.bind(root)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This must run before _binding is cleared, since reading binding afterwards throws.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no user yet, the content is hidden behind the loading view. The fetched data
        // arrives through userLiveData, which is observed below. If userId is also null, no fetch
        // is started.
        if (viewModel.user != null) {
            loadUserDetails()
        } else {
            binding.rootLoading.visibility = View.VISIBLE
            binding.rootContent.visibility = View.GONE
            viewModel.userId?.let { viewModel.fetchUserDetails(it) }
        }
        viewModel.userLiveData.observe(viewLifecycleOwner, userObserver)
        viewModel.tabLiveData.observe(viewLifecycleOwner, eventObserver)
    }

    /**
     * The activity result is RESULT_OK whatever like value is passed. The caller receives that
     * value, the current user and the current tab position.
     */
    fun finishWithResult(like: Int) {
        val intent = Intent()
        intent.putExtra("like", like)
        intent.putExtra("user", viewModel.user)
        intent.putExtra("INTENT_TAG_SELECTED_TAB_POSITION", viewModel.currentTabPosition)
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    /**
     * Each setup step returns early or skips its views when viewModel.user is null, so the content
     * can be revealed before all of them have filled it.
     */
    fun loadUserDetails() {
        lifecycleScope.launch {
            binding.rootLoading.visibility = View.GONE
            binding.rootContent.visibility = View.VISIBLE
            setupViewPager()
            setupBackButton()
            setupNameAgeCountryVerified()
            setupDistanceEthnic()
            setupAbout()
            setupEducationProfession()
            setupOtherInfo()
            setupReportButton()
            setupBottomButtons()
        }
    }

    fun setupAbout() {
        // The About section is filled from user.location. A null, empty or whitespace-only value
        // such as "  " hides the section.
        val user = viewModel.user ?: return
        val about = user.location
        if (about != null && !about.isBlank()) {
            binding.rootAboutMe.visibility = View.VISIBLE
            binding.aboutSubtitleText.text = user.location
        } else {
            binding.rootAboutMe.visibility = View.GONE
        }
    }

    fun setupBackButton() {
        binding.backButton.setOnClickListener(UserDetailClickListener(this, 0))
    }

    fun setupBottomButtons() {
        binding.dislikeButton.setOnClickListener(UserDetailClickListener(this, 2))
        binding.likeButton.setOnClickListener(UserDetailClickListener(this, 3))
        // When showBottomPanel is null, the panel keeps the visibility set in the layout.
        viewModel.showBottomPanel?.let { showBottomPanel ->
            if (showBottomPanel) {
                binding.bottomPanelRoot.visibility = View.VISIBLE
            } else {
                binding.bottomPanelRoot.visibility = View.GONE
            }
        }
    }

    // Labels are gendered: the viewer's own profile uses their own gender, other profiles the opposite one.
    fun setupDistanceEthnic() {
        val user = viewModel.user ?: return
        if (user.ethnicity == null) {
            binding.ethnicRoot.visibility = View.GONE
        } else {
            val context = context
            // If the fragment is detached, context is null and the ethnic chip keeps its previous
            // state.
            if (context != null) {
                binding.ethnicRoot.visibility = View.VISIBLE
                // The viewer's gender comes from preferences. On a profile that is not the
                // viewer's own, "f" (case-insensitive) selects the "m" label and any other value,
                // including an empty one, selects "f".
                if (viewModel.isOwnProfile == true) {
                    binding.ethnicRoot.text =
                        Ethnic.getDisplayName(context, user.ethnicity!!, userPrefs().getGender())
                } else if (userPrefs().getGender().equals("f", true)) {
                    binding.ethnicRoot.text = Ethnic.getDisplayName(context, user.ethnicity!!, "m")
                } else {
                    binding.ethnicRoot.text = Ethnic.getDisplayName(context, user.ethnicity!!, "f")
                }
                binding.ethnicRoot.chipIcon =
                    ResourcesCompat.getDrawable(context.resources, Ethnic.getIcon(user.ethnicity!!), null)
            }
        }
        // A null or false isBoosted hides the travel row. Only true shows it and attaches its
        // click listener.
        val travelMode = user.isBoosted
        if (travelMode != null && travelMode != false) {
            binding.travelRoot.visibility = View.VISIBLE
            binding.travelRoot.setOnClickListener(UserDetailClickListener(this, 1))
        } else {
            binding.travelRoot.visibility = View.GONE
        }
    }

    fun setupEducationProfession() {
        val context = context ?: return
        val user = viewModel.user ?: return
        // The section is hidden only when both values are null; otherwise each row is shown or
        // hidden on its own.
        if (user.education == null && user.profession == null) {
            binding.rootProfessionEducation.visibility = View.GONE
        } else {
            binding.rootProfessionEducation.visibility = View.VISIBLE
            if (user.education == null) {
                binding.rootEducation.visibility = View.GONE
            } else {
                binding.rootEducation.visibility = View.VISIBLE
                binding.educationTextSubtitle.text = Education.getDisplayName(user.education!!, context)
            }
            if (user.profession == null) {
                binding.rootProfession.visibility = View.GONE
            } else {
                binding.rootProfession.visibility = View.VISIBLE
                // Own profile is detected here by comparing the stored user id with
                // viewModel.userId, not by isOwnProfile. When the profile was opened with a user
                // object and no id, this branch never runs. The return is harmless because this is
                // the method's last step.
                if (viewModel.userId != null && userPrefs().getUserId() == viewModel.userId) {
                    binding.professionTextSubtitle.text =
                        Profession.getDisplayName(context, user.profession!!, userPrefs().getGender())
                    return
                }
                // If the viewer's gender is neither "f" nor "m", the profession text is not set
                // and keeps whatever it held before.
                if (userPrefs().getGender().equals("f", true)) {
                    binding.professionTextSubtitle.text = Profession.getDisplayName(context, user.profession!!, "m")
                } else if (userPrefs().getGender().equals("m", true)) {
                    binding.professionTextSubtitle.text = Profession.getDisplayName(context, user.profession!!, "f")
                }
            }
        }
    }

    fun setupNameAgeCountryVerified() {
        viewModel.user?.username?.let { name ->
            binding.textName.text = name
        }
        // When hideDirectMessageFlag is set, the age is blanked, the country flag stays hidden and
        // the report row is hidden in setupReportButton.
        if (viewModel.hideDirectMessageFlag) {
            binding.textAge.text = ""
        } else {
            viewModel.user?.age?.let { age ->
                binding.textAge.text = age.toString()
            }
        }
        // The icon starts hidden and is shown only when headline maps to a known Country. A null
        // or unrecognised code keeps it hidden.
        binding.userCountryIcon.visibility = View.GONE
        if (!viewModel.hideDirectMessageFlag) {
            viewModel.user?.headline?.let { countryCode ->
                Country.fromCode(countryCode)?.let { country ->
                    binding.userCountryIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(resources, Country.getFlag(country), null)
                    )
                    binding.userCountryIcon.visibility = View.VISIBLE
                }
            }
        }
        // INVISIBLE, unlike GONE, keeps the icon's space in the layout, so neighbouring views do
        // not shift.
        binding.rootVerifiedIcon.visibility = View.INVISIBLE
        if (viewModel.user?.verifyStatus == VerifyStatus.VERIFIED) {
            binding.rootVerifiedIcon.visibility = View.VISIBLE
        }
    }

    fun setupOtherInfo() {
        val context = context ?: return
        val user = viewModel.user ?: return
        // The whole section is hidden only when all six fields are null. The early return then
        // skips every chip.
        if (user.isPremium == null && user.isActive == null && user.isHidden == null &&
            user.maritalStatus == null && user.muslimType == null && user.religiousStatus == null
        ) {
            binding.rootOtherInfo.visibility = View.GONE
            return
        }
        binding.rootOtherInfo.visibility = View.VISIBLE

        if (user.muslimType == null) {
            binding.chip1.visibility = View.GONE
        } else {
            binding.chip1.visibility = View.VISIBLE
            // The same own-profile test by id as in setupEducationProfession applies, with the
            // opposite gender used for other profiles.
            if (viewModel.userId != null && viewModel.userId == userPrefs().getUserId()) {
                binding.chip1.text =
                    MuslimType.getDisplayName(user.muslimType!!, context, userPrefs().getGender())
            } else if (userPrefs().getGender().equals("f", true)) {
                binding.chip1.text = MuslimType.getDisplayName(user.muslimType!!, context, "m")
            } else {
                binding.chip1.text = MuslimType.getDisplayName(user.muslimType!!, context, "f")
            }
        }

        if (user.religiousStatus == null) {
            binding.chip2.visibility = View.GONE
        } else {
            binding.chip2.visibility = View.VISIBLE
            binding.chip2.text = ReligiousStatus.getDisplayName(user.religiousStatus!!, context)
        }

        if (user.isActive == null) {
            binding.chip3.visibility = View.GONE
        } else {
            binding.chip3.visibility = View.VISIBLE
            // Only the null check above guards this !!; true and false pick different strings.
            if (user.isActive!!) {
                binding.chip3.text = getString(R.string.user_detail_halal)
            } else {
                binding.chip3.text = getString(R.string.user_detail_no_halal)
            }
        }

        if (user.isPremium == null) {
            binding.chip4.visibility = View.GONE
        } else {
            binding.chip4.visibility = View.VISIBLE
            if (user.isPremium!!) {
                // On the viewer's own profile, a female viewer gets the _f string. On another
                // profile it is reversed: viewer "f" gets the plain string, while any other gender
                // gets _f.
                if (viewModel.userId != null && viewModel.userId == userPrefs().getUserId()) {
                    if (userPrefs().getGender().equals("f", true)) {
                        binding.chip4.text = getString(R.string.user_detail_alcohol_f)
                    } else {
                        binding.chip4.text = getString(R.string.user_detail_alcohol)
                    }
                } else if (userPrefs().getGender().equals("f", true)) {
                    binding.chip4.text = getString(R.string.user_detail_alcohol)
                } else {
                    binding.chip4.text = getString(R.string.user_detail_alcohol_f)
                }
            } else {
                // A false value shows the negative string whatever the gender.
                binding.chip4.text = getString(R.string.user_detail_no_alcohol)
            }
        }

        if (user.maritalStatus == null) {
            binding.chip5.visibility = View.GONE
        } else {
            binding.chip5.visibility = View.VISIBLE
            if (viewModel.userId != null && viewModel.userId == userPrefs().getUserId()) {
                binding.chip5.text =
                    MaritalStatus.getDisplayName(user.maritalStatus!!, context, userPrefs().getGender())
            } else if (userPrefs().getGender().equals("f", true)) {
                binding.chip5.text = MaritalStatus.getDisplayName(user.maritalStatus!!, context, "m")
            } else {
                binding.chip5.text = MaritalStatus.getDisplayName(user.maritalStatus!!, context, "f")
            }
        }

        if (user.isHidden == null) {
            binding.chip6.visibility = View.GONE
        } else {
            binding.chip6.visibility = View.VISIBLE
            // This follows the same variant rule as chip4: the viewer's gender on their own
            // profile, the opposite one elsewhere.
            if (user.isHidden!!) {
                if (viewModel.userId != null && viewModel.userId == userPrefs().getUserId()) {
                    if (userPrefs().getGender().equals("f", true)) {
                        binding.chip6.text = getString(R.string.user_detail_children_f)
                    } else {
                        binding.chip6.text = getString(R.string.user_detail_children)
                    }
                } else if (userPrefs().getGender().equals("f", true)) {
                    binding.chip6.text = getString(R.string.user_detail_children)
                } else {
                    binding.chip6.text = getString(R.string.user_detail_children_f)
                }
            } else {
                binding.chip6.text = getString(R.string.user_detail_no_children)
            }
        }
    }

    fun setupReportButton() {
        // Uppercasing with Locale.ROOT, both on the name and on the formatted result, keeps
        // device-locale casing rules such as Turkish dotted i from changing the letters.
        viewModel.user?.username?.let { name ->
            binding.reportTextView.text =
                getString(R.string.report_name, name.uppercase(Locale.ROOT)).uppercase(Locale.ROOT)
        }
        binding.reportRootView.setOnClickListener(UserDetailClickListener(this, 4))
        // A null isOwnProfile counts as not own, so the row is shown unless hideDirectMessageFlag
        // is set.
        if (!viewModel.hideDirectMessageFlag && viewModel.isOwnProfile != true) {
            binding.reportRootView.visibility = View.VISIBLE
        } else {
            binding.reportRootView.visibility = View.GONE
        }
    }

    /** The injected preferences, as this screen calls them. */
    private fun userPrefs() = appPreferences

    fun setupViewPager() {
        val adapter = UserPhotosPagerAdapter(
            childFragmentManager,
            lifecycle,
            viewModel.user?.photos,
            viewModel.user?.isSaved
        )
        binding.viewPager.adapter = adapter
        // ViewPager2 rejects 0 with IllegalArgumentException, so the limit is at least 1. For
        // example, null or empty photos give 1, while 4 photos give 4, keeping every photo page
        // alive.
        binding.viewPager.offscreenPageLimit = (viewModel.user?.photos?.size ?: 1).coerceAtLeast(1)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // The empty configure lambda still makes the mediator create one tab per page and keep tab
        // selection in step with the pager.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()
        // Passing false jumps straight to the saved tab without a scroll animation.
        binding.viewPager.setCurrentItem(viewModel.currentTabPosition, false)
        // This is a plain cast, so it throws ClassCastException at runtime if the lazily built
        // detector is not a GestureDetectorCompat.
        binding.customRoot.detector = touchDetector as androidx.core.view.GestureDetectorCompat
    }
}

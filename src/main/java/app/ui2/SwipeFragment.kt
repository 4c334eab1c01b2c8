/*
 * Shows other users as a swipeable card stack and keeps that stack filled from a backend request
 * whose state lives on LocationPermissionHelper: the user list, the pending call and the
 * requestInProgress, noMoreUsers and matchedUser flags. onCreate registers listeners and starts
 * location, and onViewCreated attaches the layout manager and adapter, then calls fetchMatches.
 * fetchMatches needs location permission and enqueues a new request only while fewer than 25
 * loaded users are unseen. When cards arrive or loading fails, updateUi or onLoadFailed rebinds
 * the top four cards and lets updateViewState pick the cards, loading, empty or error layout.
 * Programmatic swipes and card binding both run under lock.
 */
package app.ui2

import app.chat.messages.ProfileViewHolder
import app.chat.messages.SwipeCardAdapter
import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Paint
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import verification.UserDataListener
import api.ApiService
import app.callbacks.LocationPermissionHelper
import cardstack.SwipeAnimationSetting
import cardstack.SwipeDirection
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.cardstackview.CardStackLayoutManager
import com.sylalor.social.app.valrolix.fragments.SwipeFragmentBase as InjectableFragment
import com.sylalor.social.app.valrolix.utils.MyLocationService
import com.sylalor.social.app.valrolix.viewmodels.MainViewModel
import app.binding.CardStackBase
import app.ui.CreateProfileDialog
import app.ui.MatchDialog
import app.ui.TutorialDislikeDialogFragment
import app.ui.TutorialLikeDialogFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.country.BaseUser
import java.security.SecureRandom

class SwipeFragment : InjectableFragment() {

    /**
     * Assigned in onCreate. requestLocation, fetchMatches, updateViewState and the launchers all
     * read it, so none of them may run before onCreate.
     */
    private lateinit var myLocationService: MyLocationService

    /**
     * Null before onCreateView and after onDestroyView. Reading binding outside that window throws
     * a NullPointerException.
     */
    private var _binding: CardStackBase? = null
    val binding get() = _binding!!
    /**
     * Lazy, so requireContext runs on first use in onViewCreated, when the fragment is attached.
     * By then cardListener, declared further down, has already been initialised.
     */
    val cardLayoutManager: CardStackLayoutManager by lazy { CardStackLayoutManager(requireContext(), cardListener) }
    internal val cardAdapter: SwipeCardAdapter by lazy { SwipeCardAdapter(this, appPreferences, cookieManager, remoteConfigHolder) }

    /**
     * Holds the top index at the moment swipeLeft, swipeRight or blockUser starts a swipe.
     * Int.MIN_VALUE means no programmatic swipe has happened yet.
     */
    private var lastTopPosition = Int.MIN_VALUE
    /**
     * Monitor shared by card binding, photo paging and the three swipe methods, so the top index
     * and its holders are not changed halfway through one of them.
     */
    internal val lock = Any()

    // ==================== Companion ====================

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent("opened_swipe_screen")
        // The key ends in keySuffix, a random number picked per instance, so two live instances
        // register under different keys and onDestroy removes only its own.
        cookieManager.addListener("key_swipe_fragment$keySuffix", prefListener)
        // An invalid cookie is refreshed with the stored profile credential before anything else
        // needs it.
        if (!cookieManager.isValid()) {
            cookieManager.refresh(appPreferences.userProfileCredential)
        }
        // locationCallback and settingsResultLauncher are property initialisers that have already
        // run, so the launcher was registered before the fragment was created, which
        // registerForActivityResult requires.
        myLocationService = MyLocationService(
            requireContext(),
            appPreferences,
            locationCallback,
            settingsResultLauncher
        )
        // As an observer it receives this fragment's lifecycle events from here on.
        lifecycle.addObserver(myLocationService)
        // Called before any view exists; requestLocation does not touch binding.
        requestLocation()
        // Both registrations use the same key as the cookie listener, and onDestroy removes all
        // three.
        LocationPermissionHelper.addSessionListener("key_swipe_fragment$keySuffix", sessionListener)
        LocationPermissionHelper.addCallback("key_swipe_fragment$keySuffix", sessionCallback)
        viewModel.refreshSession()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = CardStackBase.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        cookieManager.removeListener("key_swipe_fragment$keySuffix")
        LocationPermissionHelper.removeCallback("key_swipe_fragment$keySuffix")
        LocationPermissionHelper.removeSessionListener("key_swipe_fragment$keySuffix")
    }

    /**
     * The fragment can outlive its view, so the binding is dropped here and not held until
     * onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @Suppress("SpellCheckingInspection")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cardLayoutManager.setTranslationInterval(30f)
        cardLayoutManager.setMaxDegree(4)
        binding.cardStackView.layoutManager = cardLayoutManager
        binding.cardStackView.adapter = cardAdapter

        // Starts from the users already held in the shared list, so a recreated view shows earlier
        // cards without waiting for a new request.
        cardAdapter.updateDataSet(
            LocationPermissionHelper.swipeUsers,
            cardLayoutManager.topIndex,
            LocationPermissionHelper.matchedUser
        )

        // The binding's field names are not the views': dislikeButton is the error screen's retry
        // button, rewindIcon the filters button, filtersIcon the rewind button and rewindButton the
        // empty screen's filters button. FiltersClickListener holds this screen's click actions.
        binding.dislikeButton.setOnClickListener(FiltersClickListener(this, 1))
        binding.dislikeIcon.setOnClickListener(FiltersClickListener(this, 4))

        // The genderWoman flag becomes true when the stored gender is "m" in any letter case.
        val isMale = appPreferences.userGender.equals("m", ignoreCase = true)
        binding.genderWoman = isMale

        binding.rewindIcon.setOnClickListener(FiltersClickListener(this, 2))
        binding.likeIcon.setOnClickListener(FiltersClickListener(this, 3))
        binding.emptyIcon.setOnClickListener {
            showChatCreateProfileDialog()
        }
        binding.setFiltersActive(LocationPermissionHelper.matchedUser != null)
        binding.filtersIcon.setOnClickListener(FiltersClickListener(this, 5))
        binding.rewindButton.setOnClickListener(FiltersClickListener(this, 6))

        // fetchMatches may start a request; updateViewState then picks the layout from the current
        // flags.
        fetchMatches()
        updateViewState()
    }

    override fun onResume() {
        super.onResume()
        showTutorialDialogs()
        binding.cardStackView.bringToFront()
        // needsRefresh is set outside this class. The list is reloaded once and the flag cleared,
        // so later resumes do not reload again.
        if (LocationPermissionHelper.needsRefresh) {
            refreshUsers()
            updateViewState()
            LocationPermissionHelper.needsRefresh = false
        }
    }

    // ==================== Tutorial dialogs ====================

    internal fun showTutorialDialogs() {
        // No tutorial appears until showCardsOrTutorial has set swipeViewRendered.
        if (!viewModel.swipeViewRendered) return
        when {
            // The like tutorial comes first. It is marked shown before the existing-dialog check,
            // so it counts as shown even when a copy is already on screen.
            !appPreferences.tutorialLikeCompleted && !appPreferences.tutorialLikeShowed -> {
                activity?.let {
                    appPreferences.setTutorialLikeShowed()
                    val existing = it.supportFragmentManager
                        .findFragmentByTag("tutorial_like_dialog")
                    if (existing != null && existing is TutorialLikeDialogFragment) return
                    TutorialLikeDialogFragment().show(
                        it.supportFragmentManager,
                        "tutorial_like_dialog"
                    )
                }
            }

            // Because this is a when, one call shows at most one dialog. The dislike tutorial
            // waits until the like tutorial is completed.
            !appPreferences.tutorialDislikeCompleted && !appPreferences.tutorialDislikeShowed -> {
                if (appPreferences.tutorialLikeCompleted) {
                    activity?.let {
                        appPreferences.setTutorialDislikeShowed()
                        val existing = it.supportFragmentManager
                            .findFragmentByTag("tutorial_dislike_dialog")
                        if (existing == null || existing !is TutorialDislikeDialogFragment) {
                            TutorialDislikeDialogFragment().show(
                                it.supportFragmentManager,
                                "tutorial_dislike_dialog"
                            )
                        }
                    }
                }
            }
        }
    }

    // ==================== Adapter refresh ====================

    /**
     * Drops the loaded swipe users, refreshes the adapter and requests new users.
     */
    internal fun refreshUsers() {
        val users: ArrayList<BaseUser>
        // Cancel the pending request and clear the swipe list
        synchronized(LocationPermissionHelper) {
            LocationPermissionHelper.pendingRequest?.cancel()
            LocationPermissionHelper.pendingRequest = null
            LocationPermissionHelper.requestInProgress = false
            LocationPermissionHelper.noMoreUsers = false
            // users is the shared list object itself, so clear empties
            // LocationPermissionHelper.swipeUsers in place.
            users = LocationPermissionHelper.swipeUsers
            users.clear()
            LocationPermissionHelper.matchedUser = null
        }

        // The adapter receives the now empty list, and matchedUser is null.
        cardAdapter.updateDataSet(users, cardLayoutManager.topIndex, LocationPermissionHelper.matchedUser)
        bindCardPhotos()
        updateViewState()
        fetchMatches()
    }

    /**
     * Binds the cards at the four top positions of the stack.
     */
    internal fun bindCardPhotos() {
        // Positions topIndex to topIndexPlus3 cover the visible stack. A holder is null when that
        // position is not laid out, and the safe call then skips it.
        synchronized(lock) {
            val holder0 = binding.cardStackView
                .findViewHolderForAdapterPosition(cardLayoutManager.topIndex) as ProfileViewHolder?
            val holder1 = binding.cardStackView
                .findViewHolderForAdapterPosition(cardLayoutManager.topIndexPlus1) as ProfileViewHolder?
            val holder2 = binding.cardStackView
                .findViewHolderForAdapterPosition(cardLayoutManager.topIndexPlus2) as ProfileViewHolder?
            val holder3 = binding.cardStackView
                .findViewHolderForAdapterPosition(cardLayoutManager.topIndexPlus3) as ProfileViewHolder?

            val user0 = cardAdapter.users[cardLayoutManager.topIndex]
            val user1 = cardAdapter.users[cardLayoutManager.topIndexPlus1]
            val user2 = cardAdapter.users[cardLayoutManager.topIndexPlus2]
            val user3 = cardAdapter.users[cardLayoutManager.topIndexPlus3]

            holder0?.bindProfile(
                appPreferences,
                user0,
                this,
                remoteConfigHolder
            )
            holder1?.bindProfile(
                appPreferences,
                user1,
                this,
                remoteConfigHolder
            )
            holder2?.bindProfile(
                appPreferences,
                user2,
                this,
                remoteConfigHolder
            )
            holder3?.bindProfile(
                appPreferences,
                user3,
                this,
                remoteConfigHolder
            )
        }
    }

    /**
     * Re-applies the users to the cards at the four top positions of the stack.
     */
    internal fun reloadCardViewTopPositions() {
        // Same four positions as bindCardPhotos, but each holder only notifies the adapter when
        // its user differs.
        synchronized(lock) {
            val holder0 = binding.cardStackView
                .findViewHolderForAdapterPosition(cardLayoutManager.topIndex) as ProfileViewHolder?
            val holder1 = binding.cardStackView
                .findViewHolderForAdapterPosition(cardLayoutManager.topIndexPlus1) as ProfileViewHolder?
            val holder2 = binding.cardStackView
                .findViewHolderForAdapterPosition(cardLayoutManager.topIndexPlus2) as ProfileViewHolder?
            val holder3 = binding.cardStackView
                .findViewHolderForAdapterPosition(cardLayoutManager.topIndexPlus3) as ProfileViewHolder?

            val user0 = cardAdapter.users[cardLayoutManager.topIndex]
            val user1 = cardAdapter.users[cardLayoutManager.topIndexPlus1]
            val user2 = cardAdapter.users[cardLayoutManager.topIndexPlus2]
            val user3 = cardAdapter.users[cardLayoutManager.topIndexPlus3]

            holder0?.notifyAdapterIfChanged(user0)
            holder1?.notifyAdapterIfChanged(user1)
            holder2?.notifyAdapterIfChanged(user2)
            holder3?.notifyAdapterIfChanged(user3)
        }
    }

    /**
     * Jumps the top card's photo pager to position without animation. Nothing happens when the top
     * holder is missing or its pager has no adapter yet.
     */
    internal fun refreshTopCardPhotoPosition(position: Int) {
        synchronized(lock) {
            val holder = binding.cardStackView
                .findViewHolderForAdapterPosition(cardLayoutManager.topIndex) as ProfileViewHolder?
            if (holder != null) {
                val cardBinding = holder.binding
                if (cardBinding.viewPager.adapter != null) {
                    cardBinding.viewPager.setCurrentItem(position, false)
                }
            }
        }
    }

    /**
     * Launched on lifecycleScope, which runs on the main thread, so this may be called from
     * elsewhere. The top holder's alpha follows the swipe ratio.
     */
    internal fun refreshTopCardPhotoLikeDislikeBadge(ratio: Float) {
        lifecycleScope.launch {
            val holder = binding.cardStackView
                .findViewHolderForAdapterPosition(cardLayoutManager.topIndex) as ProfileViewHolder?
            holder?.applySwipeAlpha(ratio)
        }
    }

    /**
     * The dialog is shown through the activity's fragment manager with no tag, after being posted
     * to the main thread.
     */
    internal fun showMatchDialog(user: BaseUser) {
        lifecycleScope.launch {
            activity?.let {
                MatchDialog.newInstance(user, null).show(it.supportFragmentManager, null)
            }
        }
    }

    /**
     * Priority: loaded users show the cards; otherwise a running request or active location lookup
     * shows loading; otherwise noMoreUsers shows the empty screen; anything else shows the error.
     * Example: empty list, no request, location idle and noMoreUsers false gives the error layout.
     */
    fun updateViewState() {
        val hasUsers = synchronized(LocationPermissionHelper) {
            LocationPermissionHelper.swipeUsers.isNotEmpty()
        }
        when {
            hasUsers -> {
                showCardsOrTutorial()
            }

            LocationPermissionHelper.requestInProgress || myLocationService.isActive -> {
                binding.setLikeEnabled(false)
                binding.setFiltersActive(false)
                binding.rootContentLayout.visibility = View.VISIBLE
                binding.rootLoadingLayout.visibility = View.VISIBLE
                binding.rootNormalLayout.visibility = View.GONE
                binding.rootErrorLayout.visibility = View.GONE
                binding.rootEmptyLayout.visibility = View.GONE
            }

            LocationPermissionHelper.noMoreUsers -> {
                binding.rootContentLayout.visibility = View.GONE
                binding.rootNormalLayout.visibility = View.GONE
                binding.rootLoadingLayout.visibility = View.GONE
                binding.rootErrorLayout.visibility = View.GONE
                binding.rootEmptyLayout.visibility = View.VISIBLE
            }

            else -> {
                binding.setLikeEnabled(false)
                binding.setFiltersActive(LocationPermissionHelper.matchedUser != null)
                binding.rootContentLayout.visibility = View.VISIBLE
                binding.rootErrorLayout.visibility = View.VISIBLE
                binding.rootNormalLayout.visibility = View.GONE
                binding.rootLoadingLayout.visibility = View.GONE
                binding.rootEmptyLayout.visibility = View.GONE
            }
        }
    }

    /**
     * On the first call swipeViewRendered is false: it is set and the method re-runs 500 ms later,
     * showing the cards and the tutorials. The flag lives in the activity-scoped view model, so
     * recreating the fragment skips the delay.
     */
    fun showCardsOrTutorial() {
        updateProgress()
        when {
            viewModel.swipeViewRendered -> {
                binding.setLikeEnabled(true)
                binding.setFiltersActive(LocationPermissionHelper.matchedUser != null)
                binding.rootContentLayout.visibility = View.VISIBLE
                binding.rootNormalLayout.visibility = View.VISIBLE
                binding.rootLoadingLayout.visibility = View.GONE
                binding.rootErrorLayout.visibility = View.GONE
                binding.rootEmptyLayout.visibility = View.GONE
                showTutorialDialogs()
            }
            else -> {
                viewModel.swipeViewRendered = true
                lifecycleScope.launch {
                    delay(500L)
                    showCardsOrTutorial()
                }
            }
        }
    }

    /**
     * Progress is (swipes + 1) × 16.7, capped at 100. For 2 recorded swipes, 3 × 16.7 = 50.1 shows
     * 50. For 5, 6 × 16.7 = 100.2 caps to 100: the text turns gold and underlined, and the row
     * opens the create-profile dialog.
     */
    private fun updateProgress() {
        if (appPreferences.profileCreatedAllSteps) {
            binding.rootLayout.visibility = View.GONE
        } else {
            binding.rootLayout.visibility = View.VISIBLE
            val swipesNumber = appPreferences.profileCreationNumberSwipes + 1
            val percentage = (swipesNumber * 16.7).coerceAtMost(100.0)
            val context = context
            // Without a context, for example when detached, the colours and click listener are
            // left as they were.
            if (context != null) {
                if (percentage >= 100.0) {
                    binding.progressIndicator.progress = 100
                    val color = ContextCompat.getColor(context, R.color.gold)
                    binding.unlockTextView.setTextColor(color)
                    binding.unlockTextView.paintFlags =
                        binding.unlockTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    binding.rootLayout.setOnClickListener {
                        showChatCreateProfileDialog()
                    }
                } else {
                    binding.progressIndicator.progress = percentage.toInt()
                    val color = ContextCompat.getColor(context, R.color.text_black)
                    binding.unlockTextView.setTextColor(color)
                    binding.unlockTextView.paintFlags =
                        binding.unlockTextView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                    binding.rootLayout.setOnClickListener(null)
                }
            }
        }
    }

    /**
     * Posts fetchMatches to the lifecycle scope, so it runs on the main thread and is dropped if
     * the lifecycle is destroyed first.
     */
    internal fun fetchSwipeCards() {
        lifecycleScope.launch {
            fetchMatches()
        }
    }

    // ==================== Location & Swipe ====================

    internal fun requestLocation() {
        // Location needs either fine or coarse permission. With neither, the view model is told
        // and the service is not started.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            viewModel.setLocationAllowed(false)
            return
        }

        // Marked active before the asynchronous tasks return, so updateViewState shows loading in
        // the meantime.
        myLocationService.isActive = true
        myLocationService.fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            myLocationService.onLastLocation(location)
        }
        // Checks the device location settings against the service's own request, then passes
        // success or failure to the service.
        val builder = LocationSettingsRequest.Builder().addLocationRequest(myLocationService.locationRequest)
        val client = LocationServices.getSettingsClient(myLocationService.context)
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())
        task.addOnSuccessListener { locationSettingsResponse ->
            myLocationService.onLocationServicesResponse(locationSettingsResponse)
        }
        task.addOnFailureListener { exception ->
            myLocationService.onLocationSettingsFailed(exception)
        }
    }

    /**
     * The argument is used as the animation duration. The top index is saved before the swipe
     * moves the stack.
     */
    fun swipeLeft(newTopX: Int) {
        synchronized(lock) {
            val setting = SwipeAnimationSetting.Builder()
                .withDirection(SwipeDirection.Left)
                .withDuration(newTopX)
                .withInterpolator(AccelerateInterpolator())
                .build()
            cardLayoutManager.setSwipeAnimationSetting(setting)
            lastTopPosition = cardLayoutManager.topIndex
            binding.cardStackView.swipe()
        }
    }

    fun swipeRight(newTopX: Int) {
        synchronized(lock) {
            val setting = SwipeAnimationSetting.Builder()
                .withDirection(SwipeDirection.Right)
                .withDuration(newTopX)
                .withInterpolator(AccelerateInterpolator())
                .build()
            cardLayoutManager.setSwipeAnimationSetting(setting)
            lastTopPosition = cardLayoutManager.topIndex
            binding.cardStackView.swipe()
        }
    }

    // Swipes the top card off to the bottom
    internal fun blockUser(duration: Int) {
        // Same steps as swipeLeft and swipeRight, with a downward direction and an explicit
        // duration.
        synchronized(lock) {
            val setting = SwipeAnimationSetting.Builder()
                .withDirection(SwipeDirection.Bottom)
                .withDuration(duration)
                .withInterpolator(AccelerateInterpolator())
                .build()
            cardLayoutManager.setSwipeAnimationSetting(setting)
            lastTopPosition = cardLayoutManager.topIndex
            binding.cardStackView.swipe()
        }
    }

    /**
     * A value from 0 to 99999, fixed for the lifetime of this instance and appended to every
     * listener key.
     */
    private val keySuffix = SecureRandom().nextInt(100000)

    /**
     * Scoped to the activity, so swipeViewRendered and the session state outlive this fragment's
     * views.
     */
    internal val viewModel: MainViewModel by activityViewModels()

    // ==================== Location callback ====================

    private val locationCallback = SwipeCardListener(this)

    // ==================== Swipe card listener ====================

    internal val cardListener = SwipeCardListener(this)

    // ==================== Preference listener ====================

    private val prefListener = UserDataListener(this, 7)

    // ==================== Session listener ====================

    /** Told by SwipeCallback how a like or dislike ended. */
    private val sessionListener = SwipeFragmentHolder(this)

    // ==================== Session callback ====================

    /** Told by the swipes request's callback when new cards arrived or the request failed. */
    private val sessionCallback = CardStackHolder(this)

    /** New cards arrived: the card stack shows them, and more are fetched while answers bring new ones. */
    fun updateUi() {
        cardAdapter.updateDataSet(LocationPermissionHelper.swipeUsers, cardLayoutManager.topIndex, LocationPermissionHelper.matchedUser)
        bindCardPhotos()
        updateViewState()
        if (!LocationPermissionHelper.noMoreUsers) {
            fetchMatches()
        }
    }

    /** The swipes request failed: the state shows the error. */
    fun onLoadFailed() {
        updateViewState()
    }

    /** A like or dislike did not reach the backend. */
    fun showSwipeFailed() {
        lifecycleScope.launch {
            // withResumed waits until the lifecycle is resumed before showing the toast and
            // touching binding, and the block is cancelled if the lifecycle is destroyed first.
            withResumed {
                Toast.makeText(requireContext(), R.string.error_general, Toast.LENGTH_LONG).show()
                updateViewState()
            }
        }
    }

    // ==================== Activity result launchers ====================

    @JvmField internal val fineLocationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return@registerForActivityResult
        }
        myLocationService.startUpdatesAfterPermission()
    }

    private val coarseLocationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return@registerForActivityResult
        }
        myLocationService.startUpdatesAfterPermission()
    }

    /**
     * Location updates start whatever result the settings screen returns.
     */
    private val settingsResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) {
        myLocationService.startUpdatesAfterPermission()
    }

    // ==================== Dialogs & matches ====================

    fun showChatCreateProfileDialog() {
        // Also marks the like tutorial as shown, so it will not appear after this dialog.
        activity?.let {
            appPreferences.setTutorialLikeShowed()
            val existing = it.supportFragmentManager
                .findFragmentByTag("chat_create_profile_dialog")
            if (existing != null && existing is CreateProfileDialog) return
            CreateProfileDialog().show(
                it.supportFragmentManager,
                "chat_create_profile_dialog"
            )
        }
    }

    @Suppress("DEPRECATION")
    fun fetchMatches() {
        // Checked without the lock for a fast exit. The check is repeated inside the synchronized
        // block below, because two callers can both pass this line.
        if (LocationPermissionHelper.requestInProgress) return

        // Without location access, an active lookup only refreshes the loading state. An idle one
        // starts requestLocation, whose result later leads back here.
        if (!LocationPermissionHelper.isLocationAllowed(appPreferences)) {
            if (myLocationService.isActive) {
                updateViewState()
            } else {
                requestLocation()
            }
            return
        }

        var remainingUsers = 0
        synchronized(LocationPermissionHelper) {
            // Counts loaded users whose userId is not in seenUsers. Example: 30 loaded with 10
            // seen leaves 20, below 25, so a request is sent.
            for (user in LocationPermissionHelper.swipeUsers) {
                var found = false
                for (seen in LocationPermissionHelper.seenUsers) {
                    if (user.userId == seen.userId) {
                        found = true
                        break
                    }
                }
                if (!found) {
                    remainingUsers++
                }
            }
        }

        if (remainingUsers >= 25) return

        synchronized(LocationPermissionHelper) {
            if (!LocationPermissionHelper.requestInProgress) {
                val gender = appPreferences.userGender
                val credential = appPreferences.getUserProfileCredential()

                var lat = appPreferences.getLocationLat()
                var lon = appPreferences.getLocationLon()

                var radius = appPreferences.getFilterDistance().toFloat()
                // Distance measure 0 means miles; the request expects kilometres
                if (appPreferences.getUserDistanceMeasure() == 0) {
                    radius *= 1.609344f
                }

                // Double.MIN_VALUE marks an unset filter coordinate. Only when both filter
                // coordinates are set do they replace the stored location, and locationSet is true
                // only then.
                if (appPreferences.getFilterLat() != Double.MIN_VALUE && appPreferences.getFilterLon() != Double.MIN_VALUE) {
                    lat = appPreferences.getFilterLat()
                    lon = appPreferences.getFilterLon()
                }

                val locationSet = !(appPreferences.getFilterLat() == Double.MIN_VALUE || appPreferences.getFilterLon() == Double.MIN_VALUE)

                var minAge = appPreferences.getFilterMinAge()
                if (minAge == 18) {
                    minAge = 18
                }
                var maxAge = appPreferences.getFilterMaxAge()
                // A maximum of 65 is sent as 150. One is then added to any maximum, so a filter of
                // 30 sends 31.
                if (maxAge == 65) {
                    maxAge = 150
                }
                maxAge += 1

                // Any older call is cancelled before the new one replaces it in pendingRequest.
                LocationPermissionHelper.pendingRequest?.cancel()
                LocationPermissionHelper.pendingRequest = null

                // Set inside the lock, so a concurrent fetchMatches or updateViewState sees the
                // request as running.
                LocationPermissionHelper.requestInProgress = true
                LocationPermissionHelper.noMoreUsers = false

                val s = ApiService.service
                // Asks for 50 users of the opposite gender. With any other stored gender no call
                // is created, and the safe call on enqueue does nothing.
                when {
                    gender.equals("m", ignoreCase = true) -> {
                        LocationPermissionHelper.pendingRequest =
                            s.getSwipes(lat, lon, 50, radius, "f", minAge, maxAge, locationSet, credential)
                    }

                    gender.equals("f", ignoreCase = true) -> {
                        LocationPermissionHelper.pendingRequest =
                            s.getSwipes(lat, lon, 50, radius, "m", minAge, maxAge, locationSet, credential)
                    }
                }
                // The shared swipeCallback receives the response asynchronously and reaches this
                // fragment through the registered session callback.
                LocationPermissionHelper.pendingRequest?.enqueue(LocationPermissionHelper.swipeCallback as retrofit2.Callback<com.sylalor.social.app.valrolix.api.responses.GetSwipesResponse>)
            }
        }
        // With no users loaded and requestInProgress now true, this shows the loading layout.
        updateViewState()
    }
}

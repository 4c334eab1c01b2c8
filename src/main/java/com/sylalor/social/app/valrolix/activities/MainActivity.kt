package com.sylalor.social.app.valrolix.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import app.ui.ConfirmCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.callbacks.ErrorState
import app.callbacks.LikesManager
import app.chat.ChatManager
import app.chat.FirebaseSession
import app.main.ConversationsCallback
import app.ui.AskReviewListener
import app.ui.ChoiceMarker
import app.ui.CreateProfileListener
import app.ui.LocationResolutionListener
import app.ui.MainActivityHost
import app.ui.MainMenuListener
import app.ui.TutorialLikeListener
import app.ui2.AllowLocationFragment
import app.ui2.ChatFragment
import app.ui2.CreateProfileFragment
import app.ui2.CreateProfileMandatoryFragment
import app.ui2.LikesFragment
import app.ui2.ProfileFragment
import app.ui2.SwipeFragment
import app.ui2.SwipeNoPhotoFragment
import app.ui2.UserDetailResultHandler
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.viewmodels.AllowNotificationViewModel
import com.sylalor.social.app.valrolix.viewmodels.MainScreenState
import com.sylalor.social.app.valrolix.viewmodels.MainViewModel
import java.security.SecureRandom
import model.ChatState
import kotlinx.coroutines.launch
import verification.CompletionListener
import verification.InjectableActivityBase
import verification.MainActivityFacebookDialogCoroutine
import verification.MainActivityResumeCoroutine3
import verification.MainActivityStartCoroutine
import verification.MainActivityStateCallback
import verification.MessagesDispatchTask
import verification.UserActionHandler

/**
 * The home screen: four tabs (discovery, chat, likes, own profile) over one fragment container.
 * Without a signed-in user it hands over to LoginActivity, the way logging out does.
 */
class MainActivity : InjectableActivityBase(true, 1), MainActivityHost, MainMenuListener,
    TutorialLikeListener, ChoiceMarker, CreateProfileListener, LocationResolutionListener,
    AskReviewListener, ConfirmCallback {

    companion object {
        /** The tab shown when neither the intent nor the saved state names one. */
        const val INITIAL_STATE = 0

        const val TAB_SWIPE = 0
        const val TAB_CHAT = 1
        const val TAB_LIKES = 2
        const val TAB_PROFILE = 3

        /** The tab switchNavTab opens for "home": discovery. */
        const val INTENT_OPEN_HOME = TAB_SWIPE

        /** Intent extra: the tab to open, for example from a notification. */
        const val INTENT_ACTUAL_TAB = "INTENT_ACTUAL_TAB"

        /** Intent extra: set after a sign-up, so the onboarding steps follow. */
        const val INTENT_EXTRA_NEW_REGISTRATION = "INTENT_EXTRA_NEW_REGISTRATION"
    }

    /** Filled by InjectableActivityBase; CompletionListener sends the push token through it. */
    lateinit var firebaseMessagingTokenSingleton: ErrorState

    val viewModel: MainViewModel by viewModels()

    /** Makes this instance's listener keys unique. */
    val requestCode = SecureRandom().nextInt(100000)

    /** Told when the conversation list changes; the chat tab shows the unread count. */
    val firebaseConversationListener = ConversationsCallback(this, 0)

    private val sessionListener = MessagesDispatchTask(this, 0)

    private val swipeListener = UserActionHandler(this, 0)

    /** Opens a user's profile; a like or dislike made there comes back to the visible list. */
    val userDetailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        UserDetailResultHandler(this),
    )

    private var tabLayout: TabLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (sharedPreferences.userProfileCredential.isEmpty()) {
            // No signed-in user: the session screens start over in a new task.
            val intent = Intent(this, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
            return
        }
        setContentView(R.layout.activity_main)
        setUpTabs(savedInstanceState)

        viewModel.swipeTabFragment.observe(this) {
            if (viewModel.currentTab.value == TAB_SWIPE) {
                showTab(TAB_SWIPE)
            }
        }
        viewModel.count.observe(this, MainActivityStateCallback(this, 0))
        viewModel.chatState.observe(this, MainActivityStateCallback(this, 1))
        viewModel.currentTab.observe(this) { tab ->
            tabLayout?.getTabAt(tab)?.takeIf { !it.isSelected }?.select()
            showTab(tab)
        }

        FirebaseSession.getOrCreateSession(sharedPreferences.userId)
            .addListener("key_main_activity$requestCode", sessionListener)
        LikesManager.addSwipeListener("key_main_activity$requestCode", swipeListener)

        // The own profile: the swipe tab's state and the profile listeners (BaseVerificationActivity) need it.
        myProfile.fetchProfile(sharedPreferences.userProfileCredential)
        sessionListener.runDispatch()
        lifecycleScope.launch(block = MainActivityStartCoroutine(this))
        // A Facebook sign-in leaves its token with the SDK; the backend checks it is still valid.
        if (FacebookSdk.isInitialized()) {
            AccessToken.getCurrentAccessToken()?.let { viewModel.validateFacebookAccessToken(it.token) }
        }
        registerPushToken()

        if (savedInstanceState == null && intent.getBooleanExtra(INTENT_EXTRA_NEW_REGISTRATION, false)
            && !viewModel.showedNewRegistrationFlow
        ) {
            viewModel.showedNewRegistrationFlow = true
            // After a sign-up: the notification permission, then the first photo.
            startActivity(
                Intent(this, AllowNotificationActivity::class.java)
                    .putExtra(AllowNotificationViewModel.KEY_OPEN_PROFILE_PHOTO, true)
            )
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent.hasExtra(INTENT_ACTUAL_TAB)) {
            switchNavTab(intent.getIntExtra(INTENT_ACTUAL_TAB, INITIAL_STATE))
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFinishing) {
            return
        }
        lifecycleScope.launch { MainActivityResumeCoroutine3(this@MainActivity) }
    }

    /** The photo choice dialog of a tab's photo upload: camera. */
    override fun onConfirm() = takeProfilePhoto()

    /** The photo choice dialog of a tab's photo upload: gallery. */
    override fun onCancel() = pickProfilePhoto()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        passPermissionResult(requestCode, permissions, grantResults)
    }

    /**
     * A photo of the own profile was rejected (the PHOTODELETED broadcast; the messaging service took
     * it out of the cached profile): the discovery tab's screen is chosen again and the profile tab
     * shows the photos left.
     */
    override fun onShowDialogs() {
        viewModel.updateSwipeTab()
        when (val shown = supportFragmentManager.findFragmentById(R.id.fragment_container)) {
            is ProfileFragment -> shown.updateProfileView()
            is CreateProfileFragment -> shown.refreshContent()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without a signed-in user onCreate handed over before registering anything.
        if (tabLayout == null) {
            return
        }
        ChatManager.getInstance().removeListener("key_main_activity_tag1$requestCode")
        FirebaseSession.getOrCreateSession(sharedPreferences.userId)
            .removeListener("key_main_activity$requestCode")
        LikesManager.removeSwipeListener("key_main_activity$requestCode")
    }

    private fun setUpTabs(savedInstanceState: Bundle?) {
        val tabs = findViewById<TabLayout>(R.id.main_tabs)
        tabLayout = tabs
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (viewModel.currentTab.value != tab.position) {
                    viewModel.currentTab.value = tab.position
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        if (savedInstanceState == null || viewModel.currentTab.value == null) {
            viewModel.currentTab.value = intent.getIntExtra(INTENT_ACTUAL_TAB, INITIAL_STATE)
        }
    }

    /** Shows the fragment of the given tab, unless it is already the one in the container. */
    private fun showTab(tab: Int) {
        val profileCreated = sharedPreferences.profileCreatedAllSteps
        val current = supportFragmentManager.findFragmentById(R.id.fragment_container)
        val fragment: Fragment = when (tab) {
            TAB_CHAT -> if (profileCreated) {
                if (current is ChatFragment) return
                ChatFragment()
            } else {
                if (current is NavHostFragment && current.tag == "create_profile") return
                NavHostFragment.create(R.xml.create_profile_nav_graph)
            }
            TAB_LIKES -> if (profileCreated) {
                if (current is LikesFragment) return
                LikesFragment()
            } else {
                if (current is NavHostFragment && current.tag == "create_profile") return
                NavHostFragment.create(R.xml.create_profile_nav_graph)
            }
            TAB_PROFILE -> if (profileCreated) {
                if (current is ProfileFragment) return
                ProfileFragment()
            } else {
                if (current is CreateProfileFragment) return
                CreateProfileFragment()
            }
            else -> when (viewModel.swipeTabFragment.value) {
                MainScreenState.ALLOW_LOCATION -> {
                    if (current is AllowLocationFragment) return
                    AllowLocationFragment()
                }
                MainScreenState.CREATE_PROFILE_MANDATORY -> {
                    if (current is CreateProfileMandatoryFragment) return
                    CreateProfileMandatoryFragment()
                }
                MainScreenState.NO_PHOTO -> {
                    if (current is SwipeNoPhotoFragment) return
                    SwipeNoPhotoFragment()
                }
                else -> {
                    if (current is SwipeFragment) return
                    SwipeFragment()
                }
            }
        }
        val tag = if (fragment is NavHostFragment) "create_profile" else null
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, tag)
            .apply { if (fragment is NavHostFragment) setPrimaryNavigationFragment(fragment) }
            .commit()
    }

    /** Selects a tab, as if the user tapped it. */
    fun switchNavTab(tab: Int) {
        viewModel.currentTab.value = tab
    }

    /** Back on the discovery tab with its screen chosen again, after a like or dislike. */
    fun showMainScreen() {
        viewModel.updateSwipeTab()
        switchNavTab(TAB_SWIPE)
    }

    /** The unread conversations and the list's state, which MainActivityStateCallback hands to updateState. */
    fun refreshChatBadge() {
        val chats = ChatManager.getInstance()
        viewModel.count.value = chats.countUnread()
        viewModel.chatState.value = if (chats.conversationLoaded) ChatState.LOADED else ChatState.LOADING
    }

    /** The chat tab's badge: the unread count once the conversation list has loaded. */
    fun updateState(count: Int, state: ChatState) {
        val tab = tabLayout?.getTabAt(TAB_CHAT) ?: return
        if (state == ChatState.LOADED && count > 0) {
            tab.orCreateBadge.number = count
        } else {
            tab.removeBadge()
        }
    }

    /** Reports the country and keeps the session alive; runs on every resume. */
    fun refreshSession() {
        viewModel.refreshSession()
    }

    /** The work of a resume: the session, the discovery screen and the unread count. */
    fun refreshOnResume() {
        refreshSession()
        viewModel.setLocationAllowed(
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
        )
        refreshChatBadge()
    }

    /** A resume that needs more than the session: the profile is fetched again as well. */
    fun handleResumeAction() {
        refreshOnResume()
        myProfile.handleRefresh(sharedPreferences.userProfileCredential)
    }

    /** Reacts to the Facebook token check: an invalid token asks the user to sign in again. */
    suspend fun setupValidateFacebookAccessTokenFlowUI() = MainActivityStartCoroutine(this).invoke(lifecycleScope)

    fun showFacebookInvalidTokenDialog() {
        lifecycleScope.launch { MainActivityFacebookDialogCoroutine(this@MainActivity).invoke(this) }
    }

    /** Signing in again after the Facebook token became invalid. */
    fun authHelper(): ReLogin = ReLogin()

    inner class ReLogin {
        /** Ends the session; the login screen opens in a new task. */
        fun handle(activity: MainActivity) {
            activity.myProfile.logout(activity)
        }
    }

    /** Asks Firebase for the push token; CompletionListener sends it to the backend if it changed. */
    private fun registerPushToken() {
        // Without a configured Firebase app there is no push token to register.
        if (FirebaseApp.getApps(this).isEmpty()) {
            return
        }
        val listener = CompletionListener(this, 0)
        FirebaseMessaging.getInstance().token.addOnCompleteListener { listener.onComplete(it) }
    }
}

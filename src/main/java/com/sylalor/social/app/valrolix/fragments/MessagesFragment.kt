/*
 * A chat screen for one conversation with another user. It copies the other user's id, name, photo
 * and flags from the activity intent into an activity-scoped view model, then registers listener
 * objects under a per-instance key with the conversation store, typing indicator, session,
 * conversation manager and cookie holder. Depending on whether the store has finished its first
 * load, onViewCreated either builds the message adapter at once or shows a loading view and starts
 * sign-in or subscription. State then flows back through LiveData observers and listener objects
 * that hold this fragment and call its public methods, and onDestroy removes the key from those
 * registries again.
 */
package com.sylalor.social.app.valrolix.fragments

import app.chat.messages.MessagesAdapter
import app.chat.messages.NavigationClickListener
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import callbacks.GiphySearchWatcher
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.ui2.ChatUpdateListener
import callbacks.MessagesAdapterCallbacks
import app.ui2.MessagesClickListener
import app.ui2.MessagesFragmentAction as MessagesLazyInitializer
import app.ui2.MessagesResultCallback
import app.ui2.MessagesTextWatcher
import app.ui2.MessagesViewStateObserver
import app.ui2.MessagesFragmentHolder as TypingStateListener
import app.chat.ChatConnection
import app.chat.ChatManager
import app.chat.FirebaseSession
import app.chat.TypingIndicator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.giphy.sdk.ui.pagination.GPHContent
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.UserDetailActivity
import com.sylalor.social.app.valrolix.activities.MessagesPhotoActivity
import com.sylalor.social.app.valrolix.enitity.parcelable.PhotoParcelableEntity
import com.sylalor.social.app.valrolix.viewmodels.MessagesViewModel
import app.binding.MessagesBinding
import app.session.sessionFor as singletonOf
import com.bumptech.glide.load.resource.bitmap.CenterCrop as k_2
import kotlinx.coroutines.launch
import app.main.ConversationsCallback as ChatListUpdateListener
import verification.UserDataListener as ProfileUpdateListener
import verification.MessagesDispatchTask as SessionStateListener
import app.logging.Logger as AppLogger
import app.callbacks.PhotoUploader
import jp.wasabeef.glide.transformations.BlurTransformation as a_2
import text.DateFormatter
import app.ui2.MessagesFragmentActions
import java.security.SecureRandom

class MessagesFragment : MessagesFragmentBase() {

    /**
     * Random suffix in 0..99999 appended to "key_messages_fragment", giving each instance its own
     * key in the shared listener maps; onCreate, attachListener and onDestroy all build the same
     * key from it.
     */
    private val sessionId = SecureRandom().nextInt(100000)
    lateinit var messagesPhotoUploadSingleton: PhotoUploader
    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws NullPointerException if
     * read outside that span, for example from a listener that fires after the view is gone.
     */
    private var _binding: MessagesBinding? = null
    val binding get() = _binding!!
    /**
     * Scoped to the host activity, so it outlives a recreation of this fragment and keeps the
     * values copied from the intent in onCreate.
     */
    private val viewModel4: MessagesViewModel by activityViewModels()
    var adapter: MessagesAdapter? = null
    var loadingIndicator: CircularProgressDrawable? = null
    @JvmField var toast: Toast? = null
    /**
     * Launchers are created as property initializers because registerForActivityResult has to be
     * called before the fragment is created; all five use MessagesResultCallback, differing only
     * in the integer passed.
     */
    val userDetailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MessagesResultCallback(this, 0)
    )
    /**
     * Each lazy runs its initializer at most once, on the first storeV4() or repositoryV4() call,
     * which onCreate makes.
     */
    private val storeLazy = lazy(MessagesLazyInitializer(this, 6))
    private val typingLazy = lazy(MessagesLazyInitializer(this, 10))
    val adapterListener = MessagesFragmentActions(this)
    val profileListener = ProfileUpdateListener(this, 5)
    val firebaseListener = ChatUpdateListener(this)
    val unreadCountListener = SessionStateListener(this, 2)
    val mediaListener = TypingStateListener(this)
    val threadListener = ChatListUpdateListener(this, 2)
    val photoPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MessagesResultCallback(this, 2)
    )
    /**
     * Attached to view model LiveData in onViewCreated; each wraps this fragment with a different
     * integer.
     */
    val onLoadingChanged = MessagesViewStateObserver(this, 0)
    val onMessagesChanged = MessagesViewStateObserver(this, 1)
    val onErrorChanged = MessagesViewStateObserver(this, 2)
    val onEmptyChanged = MessagesViewStateObserver(this, 3)
    val onSendStateChanged = MessagesViewStateObserver(this, 4)
    val onUserChanged = MessagesViewStateObserver(this, 5)
    val photoPreviewLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MessagesResultCallback(this, 3)
    )
    val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MessagesResultCallback(this, 4)
    )
    val notificationSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MessagesResultCallback(this, 1)
    )

    /** The conversation's store joined again after a sign-out emptied the first one (attachListener). */
    private var joinedStore: ChatConnection? = null

    /**
     * Returns the store joined by attachListener once that has run, otherwise the lazily created
     * one, so the instance can change after attachListener; code that locks or edits the store
     * calls this each time instead of keeping a reference.
     */
    fun storeV4(): ChatConnection = joinedStore ?: storeLazy.value as ChatConnection

    fun repositoryV4(): TypingIndicator = typingLazy.value as TypingIndicator

    fun viewModelV4(): MessagesViewModel = viewModel4

    /** The injected cookie holder and preferences, under the names this screen calls them by. */
    private fun cookieManager() = cookieManager

    private fun prefsManager() = appPreferences

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent("opened_messages_screen")
        // The spinner is only built when attached: a 3 dp stroke and a 10 dp radius converted to
        // pixels, all three scheme colors gold, and it is started at once; it stays null when
        // context is null.
        context?.let { ctx ->
            loadingIndicator = CircularProgressDrawable(ctx).also { indicator ->
                indicator.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, ctx.resources.displayMetrics)
                indicator.centerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, ctx.resources.displayMetrics)
                indicator.setColorSchemeColors(
                    ContextCompat.getColor(ctx, R.color.gold),
                    ContextCompat.getColor(ctx, R.color.gold),
                    ContextCompat.getColor(ctx, R.color.gold)
                )
                indicator.start()
            }
        }
        // getLongExtra returns the -1 default when the extra is missing, so userId is only
        // replaced by a real value; with no extra and a view model userId still 0, the check below
        // closes the activity.
        activity?.intent?.getLongExtra("INTENT_USER_ID", -1L)?.let {
            if (it != -1L) {
                viewModelV4().userId = it
            }
        }
        if (viewModelV4().userId == 0L) {
            logEvent("messages_closed_screen_no_user_id")
            // finish() only asks the activity to close; onCreate carries on, so the listeners
            // below are still registered and later removed in onDestroy.
            activity?.finish()
        }
        // The admin and blurred flags only go from false to true here, so a true already held by
        // the activity-scoped view model is kept when the extra is absent or false.
        activity?.intent?.getBooleanExtra("INTENT_IS_ADMIN", false)?.let {
            if (!viewModelV4().otherUserIsAdmin) {
                viewModelV4().otherUserIsAdmin = it
            }
        }
        activity?.intent?.getBooleanExtra("INTENT_USER_PHOTO_IS_BLURRED", false)?.let {
            if (!viewModelV4().blurredPhotos) {
                viewModelV4().blurredPhotos = it
            }
        }
        // Name and URL are overwritten whenever the extra is present; the photo id, like userId,
        // only when it isn't -1.
        activity?.intent?.getStringExtra("INTENT_USER_NAME")?.let {
            viewModelV4().otherUserName = it
        }
        activity?.intent?.getLongExtra("INTENT_USER_PHOTO_ID", -1L)?.let {
            if (it != -1L) {
                viewModelV4().otherUserPhotoId = it
            }
        }
        activity?.intent?.getStringExtra("INTENT_USER_PHOTO_URL")?.let {
            viewModelV4().otherUserPhotoUrl = it
        }

        // Each registry is edited under its own object lock, the same lock onDestroy and
        // attachListener take before touching these maps.
        val store = storeV4()
        synchronized(store) {
            store.listeners["key_messages_fragment$sessionId"] = firebaseListener
        }
        val repository = repositoryV4()
        synchronized(repository) {
            repository.pending["key_messages_fragment$sessionId"] = mediaListener
        }
        repositoryV4().startPresence()

        singletonOf(this, FirebaseSession).addListener(
            "key_messages_fragment$sessionId",
            unreadCountListener
        )
        ChatManager.getInstance().registerListener(
            "key_messages_fragment$sessionId",
            threadListener
        )
        cookieManager().addListener(
            "key_messages_fragment$sessionId",
            profileListener
        )
        // The cookie holder is refreshed with the stored credential only when it reports itself
        // invalid; profileListener is added just before this.
        if (!cookieManager().isValid()) {
            cookieManager().refresh(prefsManager().userProfileCredential)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MessagesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setHasFixedSize tells RecyclerView that adapter changes don't resize the list view
        // itself; stackFromEnd anchors the items to the bottom, so a short conversation sits just
        // above the input.
        binding.messagesRecyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.reverseLayout = false
        layoutManager.stackFromEnd = true
        binding.messagesRecyclerView.setLayoutManager(layoutManager)
        (binding.messagesRecyclerView.getItemAnimator() as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // When the store already finished its first load, as on a recreated view, the adapter is
        // built at once from the store's messages and the typing state; otherwise the loading view
        // stays up.
        if (storeV4().initialLoadDone) {
            showMatchBanner()
            MessagesAdapter(
                storeV4().messages,
                prefsManager().userId,
                viewModelV4().userId,
                repositoryV4().isTyping,
                viewModelV4().otherUserPhotoUrl,
                viewModelV4().blurredPhotos,
                viewModelV4().otherUserIsAdmin,
                prefsManager(),
                cookieManager(),
                messagesPhotoUploadSingleton
            ).also {
                adapter = it
                it.itemListener = adapterListener
            }
            binding.messagesRecyclerView.setAdapter(adapter)
        } else {
            showLoadingView()
            // Not signed in: request a token with the stored user id and credential. Already
            // signed in: subscribe the store directly.
            if (!singletonOf(this, FirebaseSession).signedIn) {
                val credential = prefsManager().userProfileCredential
                singletonOf(this, FirebaseSession).requestFirebaseToken(
                    prefsManager().userId,
                    credential
                )
            } else {
                storeV4().subscribe()
            }
        }
        // All observers are bound to viewLifecycleOwner, so they detach in onDestroyView and
        // adding them again on the next onViewCreated does not stack duplicates.
        viewModelV4().getMessagesLiveData().observe(viewLifecycleOwner, MessagesViewStateObserver(this, 6))
        binding.retryButton.setOnClickListener(MessagesClickListener(this, 3))
        binding.sentButton.setOnClickListener(MessagesClickListener(this, 4))
        binding.photoButton.setOnClickListener(MessagesClickListener(this, 5))
        binding.photoButtonBlocker.setOnClickListener(NavigationClickListener(14))
        binding.editTextText.addTextChangedListener(MessagesTextWatcher(this))
        binding.giphyGridView.setGiphyLoadingProvider(MessagesAdapterCallbacks(this))
        binding.giphyGridView.setCallback(MessagesAdapterCallbacks(this))
        binding.giphyButton.setOnClickListener(MessagesClickListener(this, 6))
        binding.editTextGiphy.addTextChangedListener(GiphySearchWatcher(this))
        // Applies the LiveData's current value at once, cast to Boolean?; a null value leaves the
        // inputs as inflated.
        setInputVisible(viewModelV4().getMessagesLiveData().value as Boolean?)
        // The GIF grid starts out showing trending content.
        val contentRequest = GPHContent.trendingGifs
        binding.giphyGridView.setContent(contentRequest)
        viewModelV4().report.observe(viewLifecycleOwner, onLoadingChanged)
        viewModelV4().unmatch.observe(viewLifecycleOwner, onMessagesChanged)
        viewModelV4().messages.observe(viewLifecycleOwner, onEmptyChanged)
        viewModelV4().action.observe(viewLifecycleOwner, onErrorChanged)
        viewModelV4().delivery.observe(viewLifecycleOwner, onSendStateChanged)
        viewModelV4().user.observe(viewLifecycleOwner, onUserChanged)
        // Also called from onResume and onNotificationSettingsChanged, so the banner is checked
        // again each time the screen returns to the foreground.
        updateNotificationPrompt()
    }

    override fun onResume() {
        super.onResume()
        updateNotificationPrompt()
    }

    override fun onPause() {
        super.onPause()
        // Clears the typing state when the screen leaves the foreground, so it isn't left set
        // while the user is away.
        repositoryV4().setTyping(false)
    }

    fun onNotificationSettingsChanged() {
        updateNotificationPrompt()
    }

    /**
     * markRead is sent at most once per call, and only when the chat for store.matchedUserId has read ==
     * false. Nothing is sent when chats is null or empty or read is null. Exceptions are logged
     * and swallowed.
     */
    fun sendReadReceipt() {
        val store = storeV4()
        synchronized(store) {
            try {
                if (ChatManager.getInstance().conversations != null) {
                    val size = ChatManager.getInstance().conversations.size
                    for (i in 0 until size) {
                        val chat = ChatManager.getInstance().findConversation(store.matchedUserId)
                        if (chat?.read != null) {
                            val read = chat.read!!
                            if (!read) {
                                store.conversationKey.markConversationRead()
                                break
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                AppLogger.log(e.toString())
            }
        }
    }

    /**
     * Under the store lock, drains unseenMessages: each message with a key gets updateMessage on
     * the conversation key, and every message, keyed or not, is removed; iterator.remove avoids a
     * ConcurrentModificationException. Example: [A with key, B with null key] gives one update for
     * A and an empty list.
     */
    fun sendSeenReceipt() {
        val store = storeV4()
        synchronized(store) {
            val iterator = store.unseenMessages.listIterator()
            while (iterator.hasNext()) {
                val message = iterator.next()
                if (message.key != null) {
                    store.conversationKey.updateMessage(message.key!!)
                }
                iterator.remove()
            }
        }
    }

    /**
     * The chat signed in (MessagesPollTask). When a sign-out before it emptied this screen's store (the
     * chat's first auth state, if the screen opened before the sign-in), the screen joins the
     * conversation's store in the session again, with its listener, and its typing indicator.
     */
    fun attachListener() {
        // A non-zero userId means the store still holds its conversation, so nothing is joined and
        // repeated calls do nothing.
        if (storeV4().userId != 0L) return
        // Invokes the same initializer that storeLazy uses, but directly, so it runs again instead
        // of returning the cached value.
        val store = MessagesLazyInitializer(this, 6)() as ChatConnection
        synchronized(store) {
            store.listeners["key_messages_fragment$sessionId"] = firebaseListener
        }
        // From here on storeV4() returns this store, so onDestroy removes the listener from it
        // rather than from the lazy one.
        joinedStore = store
        repositoryV4().startPresence()
    }

    fun showErrorView() {
        binding.rootLoading.setVisibility(View.GONE)
        binding.rootError.setVisibility(View.VISIBLE)
        binding.rootMessages.setVisibility(View.GONE)
    }

    fun createUserDetailIntent(): Intent? {
        // Returns null when the fragment is detached.
        val context = context ?: return null
        val intent = Intent(context, UserDetailActivity::class.java)
        intent.putExtra("TAG_USER_ID", viewModelV4().userId)
        intent.putExtra("TAG_SELECTED_TAB_POSITION", 0)
        intent.putExtra("TAG_SHOW_BOTTOM_PANEL", false)
        intent.putExtra("TAG_IS_OWN_PROFILE", false)
        intent.putExtra("TAG_IS_OWN_PROFILE", viewModelV4().otherUserIsAdmin)
        return intent
    }

    /**
     * findFirstCompletelyVisibleItemPosition gives RecyclerView.NO_POSITION (-1) for an empty
     * list, so this returns false then; the cast relies on the LinearLayoutManager set in
     * onViewCreated.
     */
    fun isFirstItemVisible(): Boolean {
        val layoutManager = binding.messagesRecyclerView.getLayoutManager() as LinearLayoutManager
        return layoutManager.findFirstCompletelyVisibleItemPosition() == 0
    }

    /**
     * The photo button: the picked photo goes to the preview screen (MessagesPhotoActivity), and
     * once the user sends it there, onPhotoEntityReady uploads it.
     */
    fun pickPhoto() {
        // Does nothing when the fragment is detached.
        val context = context ?: return
        startUploadFromIntent(
            Intent(context, MessagesPhotoActivity::class.java)
                .putExtra("REQUEST_CODE_OTHER_USER_NAME", viewModelV4().otherUserName)
        )
    }

    fun handleAction(value: Int) {
        viewModelV4().sendTranslatedMessage(value)
    }

    /**
     * true shows the GIF panel and its search field, hides the text field, swaps the button image
     * to the keyboard one and focuses the search field; false does the reverse; null changes
     * nothing.
     */
    fun setInputVisible(visible: Boolean?) {
        if (visible != null) {
            if (visible) {
                binding.rootGiphy.setVisibility(View.VISIBLE)
                binding.editTextGiphy.setVisibility(View.VISIBLE)
                binding.editTextText.setVisibility(View.GONE)
                binding.giphyButtonKeyboardImg.setVisibility(View.VISIBLE)
                binding.giphyButtonGiphyImg.setVisibility(View.GONE)
                binding.editTextGiphy.requestFocus()
            } else {
                binding.rootGiphy.setVisibility(View.GONE)
                binding.editTextGiphy.setVisibility(View.GONE)
                binding.editTextText.setVisibility(View.VISIBLE)
                binding.giphyButtonKeyboardImg.setVisibility(View.GONE)
                binding.giphyButtonGiphyImg.setVisibility(View.VISIBLE)
                binding.editTextText.requestFocus()
            }
        }
    }

    fun updateNotificationPrompt() {
        // API 33 is where posting notifications needs a runtime permission; below it the banner is
        // always hidden. The two click listeners are set again each time the banner is shown.
        if (Build.VERSION.SDK_INT >= 33) {
            val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (notificationManager.areNotificationsEnabled()) {
                binding.notificationDeniedRoot.setVisibility(View.GONE)
            } else {
                binding.notificationDeniedRoot.setVisibility(View.VISIBLE)
                binding.enableNotificationButton.setOnClickListener(MessagesClickListener(this, 0))
                binding.notificationCloseIcon.setOnClickListener(MessagesClickListener(this, 1))
            }
        } else {
            binding.notificationDeniedRoot.setVisibility(View.GONE)
        }
    }

    fun showLoadingView() {
        binding.rootLoading.setVisibility(View.VISIBLE)
        binding.rootError.setVisibility(View.GONE)
        binding.rootMessages.setVisibility(View.GONE)
    }

    /**
     * Switches from the loading or error state to the messages root, then picks either the match
     * view or the message list.
     */
    fun showMatchBanner() {
        binding.rootLoading.setVisibility(View.GONE)
        binding.rootError.setVisibility(View.GONE)
        binding.rootMessages.setVisibility(View.VISIBLE)
        // The banner stays while every typed message is a "match" entry.
        val shouldShow = if (storeV4().messages.isEmpty()) {
            true
        } else {
            val store = storeV4()
            synchronized(store) {
                if (store.messages.size > 0) {
                    var onlyMatches = true
                    for (message in store.messages) {
                        if (message.type != null && message.type!!.compareTo("match", ignoreCase = true) != 0) {
                            onlyMatches = false
                        }
                    }
                    onlyMatches
                } else {
                    false
                }
            }
        }
        if (shouldShow) {
            binding.emptyView.setVisibility(View.VISIBLE)
            binding.messagesRecyclerView.setVisibility(View.INVISIBLE)
            // With an empty list the title, time, subtitle and photo are not filled, so they keep
            // what the layout had.
            if (storeV4().messages.size > 0) {
                val firstMessage = storeV4().messages[0]
                if (viewModelV4().otherUserName != null) {
                    binding.emptyTitle.text = getString(R.string.you_matched_title, viewModelV4().otherUserName)
                }
                context?.let {
                    binding.emptyTime.text = DateFormatter.format(it, firstMessage.sent_date)
                    // A gender of "m" or "f", in either case, picks the subtitle; any other value
                    // leaves it unchanged.
                    if (prefsManager().userGender.equals("m", ignoreCase = true)) {
                        binding.emptyMsg.text = getString(R.string.you_matched_subtitle_man)
                    }
                    if (prefsManager().userGender.equals("f", ignoreCase = true)) {
                        binding.emptyMsg.text = getString(R.string.you_matched_subtitle_woman)
                    }
                    binding.emptyPhoto.setOnClickListener(MessagesClickListener(this, 2))
                    // The cookie holder's query is appended to the stored photo URL.
                    val photoUrl = viewModelV4().otherUserPhotoUrl + cookieManager().getCookieQuery()
                    val crossFadeFactory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
                    val transitionOptions = DrawableTransitionOptions.withCrossFade(crossFadeFactory)
                    // When blurredPhotos is set, a_2(25, 2) is applied before k_2; otherwise only
                    // k_2.
                    val transformation = if (viewModelV4().blurredPhotos) {
                        MultiTransformation(a_2(25, 2), k_2())
                    } else {
                        MultiTransformation(k_2())
                    }
                    // DiskCacheStrategy.ALL caches both the source and the transformed image; the
                    // placeholder shows while loading, and the cross-fade plays when it arrives.
                    Glide.with(it)
                        .load(photoUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transition(transitionOptions)
                        .placeholder(R.drawable.icn_placeholder_user)
                        .apply(RequestOptions.bitmapTransform(transformation))
                        .into(binding.emptyPhoto)
                }
            }
        } else {
            binding.emptyView.setVisibility(View.GONE)
            binding.messagesRecyclerView.setVisibility(View.VISIBLE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the binding is dropped here to stop holding destroyed
        // views.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the sessionId key from each registry, under the same locks used when adding.
        cookieManager().removeListener("key_messages_fragment$sessionId")
        val session = singletonOf(this, FirebaseSession)
        synchronized(session) {
            session.listeners.remove("key_messages_fragment$sessionId")
        }
        val chatManager = ChatManager.getInstance()
        synchronized(chatManager) {
            chatManager.listeners.remove("key_messages_fragment$sessionId")
        }
        val store = storeV4()
        synchronized(store) {
            store.listeners.remove("key_messages_fragment$sessionId")
        }
        val typing = repositoryV4()
        synchronized(typing) {
            typing.pending.remove("key_messages_fragment$sessionId")
        }
        val repository = repositoryV4()
        // clear() empties every pending entry, not only this instance's; then the timer is
        // cancelled and purged, and both event listeners are detached when their references are
        // non-null.
        repository.pending.clear()
        val timer = repository.timer
        if (timer != null) {
            timer.cancel()
            timer.purge()
        }
        repository.typingRef?.removeEventListener(repository.childListener)
        repository.connectedRef?.removeEventListener(repository.connectionListener)
    }

    override fun onPhotoEntityReady(
        intent: Intent,
        photoParcelableEntity: PhotoParcelableEntity
    ) {
        logEvent("message_photo_send")
        // lifecycleScope cancels the upload coroutine if the fragment is destroyed. The file name
        // is "photo_" plus the current milliseconds plus ".jpg", for example photo_12345.jpg at
        // 12345 ms.
        lifecycleScope.launch {
            messagesPhotoUploadSingleton.uploadPhoto(appPreferences.userProfileCredential, context as ContextWrapper?, photoParcelableEntity.galleryPath, photoParcelableEntity.cameraPath, viewModelV4().userId, "photo_" + System.currentTimeMillis() + ".jpg")
        }
    }

    override fun onUploadReset() {
        // No toast is shown when the fragment is detached.
        context?.let { Toast.makeText(it, R.string.error_general, Toast.LENGTH_LONG).show() }
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}

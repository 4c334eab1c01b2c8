/*
 * Shows the users who liked the current user. Paging, loading, error and swipe state live in the
 * shared LikesManager object, and one LikesAdapter is kept for the whole life of the fragment.
 * onCreate registers listeners on the adapter, cookieManager and LikesManager under one key built
 * from keySuffix, then starts a fetch; onDestroy removes them under the same key. Each new view
 * reloads the list from LikesManager.sortedLikedUsers() and asks for more when scrolled to the
 * bottom. resetLikes clears LikesManager under its lock before fetching again, and updateViewState
 * picks the visible panel from LikesManager's flags.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentMainLikesBinding
import app.callbacks.LikesManager
import app.chat.messages.LikesAdapter
import app.country.BaseUser
import app.ui.MatchDialog
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.HiltBaseFragment
import com.sylalor.social.app.valrolix.viewmodels.MainViewModel
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.launch
import verification.FragmentDispatchTask
import verification.UserActionHandler
import verification.UserDataListener
import java.security.SecureRandom

class LikesFragment : HiltBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every binding!! below assumes the view
     * exists right now, so those calls throw if made before onCreateView or after onDestroyView.
     */
    var binding: FragmentMainLikesBinding? = null

    // Random suffix that keeps the listener keys of this instance apart
    private val keySuffix = SecureRandom().nextInt(100000)

    /**
     * The lazy delays building the adapter until the first getLikesViewModel call, which is in
     * onCreate. The three inherited values are read then, not when the fragment is constructed,
     * and the same adapter is reused when the view is rebuilt.
     */
    private val viewModelLazy = lazy {
        LikesAdapter(profileManager, cookieManager, appPreferences)
    }

    fun getLikesViewModel(): LikesAdapter {
        return viewModelLazy.value
    }

    /**
     * Scoped to the host activity, so the same MainViewModel instance is shared with other
     * fragments of that activity.
     */
    val viewModel by activityViewModels<MainViewModel>()

    /**
     * Listener for clicks on the adapter's items
     * */

    private val resultListener = WhoLikesMeUserClickHandler(this)

    /**
     * Listener for WhoLikesYou fetch lifecycle
     * */
    private val likesListener = FragmentDispatchTask(this, 1)

    /**
     * Listener for swipe result
     * */

    private val swipeListener = UserActionHandler(this, 1)

    /**
     * resultCallback is declared lower in the class, but property initializers all run during
     * construction. So it is already set when addListener receives it here. Registration happens
     * in onCreate rather than per view, so the listeners survive view recreation. The fetch is
     * started last, after every listener is in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Analytics for screen tracking
        logEvent("opened_who_likes_me_screen")

        // Add a listener for results of the user data manager
        cookieManager.addListener(
            "key_likes_fragment$keySuffix",
            resultCallback
        )

        // The refresh runs only when cookieManager reports itself invalid; otherwise the current
        // state is kept.
        if (!cookieManager.isValid()) {
            cookieManager.refresh(appPreferences.userProfileCredential)
        }

        // Register the item listener on the adapter and the fetch and swipe listeners on the manager
        getLikesViewModel().addListener("key_likes_fragment$keySuffix", resultListener)
        LikesManager.addListener("key_likes_fragment$keySuffix", likesListener)
        LikesManager.addSwipeListener("key_likes_fragment$keySuffix", swipeListener)

        // Start or resume the fetch
        LikesManager.fetchWhoLikesMe(
            userProfileCredentials = appPreferences.userProfileCredential,
            userGender = appPreferences.userGender
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflate the layout for this fragment
        binding = FragmentMainLikesBinding.inflate(inflater, container, false)

        // inflate has just assigned binding, so the !! cannot see null here.
        return binding?.root!!
    }

    /**
     * The key string is rebuilt from the same keySuffix, so exactly the entries added in onCreate
     * are targeted. keySuffix is drawn from 0 to 99999.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Remove the listeners registered in onCreate
        getLikesViewModel().removeListener("key_likes_fragment$keySuffix")
        cookieManager.removeListener("key_likes_fragment$keySuffix")
        LikesManager.removeListener("key_likes_fragment$keySuffix")
        LikesManager.removeSwipeListener("key_likes_fragment$keySuffix")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view because the fragment's lazy holds it. Detaching it here
        // lets the old RecyclerView be released with its view.
        binding?.recyclerView?.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If context is null, the RecyclerView setup is skipped, while the button setup below
        // still runs.
        context?.let {
            with(binding!!.recyclerView) {
                adapter = getLikesViewModel()
                layoutManager = LinearLayoutManager(it)
                itemAnimator = DefaultItemAnimator()
                setHasFixedSize(true)
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Load the next page once the end of the list is reached
                        if (!recyclerView.canScrollVertically(1)) {
                            // canScrollVertically(1) is false whenever the list cannot move
                            // further down, including when it is shorter than the screen. Every
                            // such scroll event calls loadUsers again, so fetchWhoLikesMe can be
                            // reached several times in a row.
                            loadUsers()
                        }
                    }
                })
            }
        }

        binding!!.retryButton.setOnClickListener {
            resetLikes()
        }

        binding!!.swipeRefreshLayout.setOnRefreshListener {
            resetLikes()
        }

        binding!!.goPremiumButton.setOnClickListener(WhoLikesYouClickListener(this, 2))

        binding!!.emptyButton.setOnClickListener(WhoLikesYouClickListener(this, 2))

        // The adapter is refilled from LikesManager's current list, so a recreated view shows
        // pages already loaded before it existed.
        getLikesViewModel().setItems(LikesManager.sortedLikedUsers())
        updateViewState()
    }

    /**
     * The branches are checked in order and the first match wins. Example: with 5 users loaded and
     * isLoading true for the next page, the second branch shows the content and the loading panel
     * stays hidden. With 0 users, isLoading false and hasError true, the error panel shows. With 0
     * users and all flags false, the empty panel shows.
     */
    fun updateViewState() {
        when {
            LikesManager.isSwiping -> {
                binding!!.rootContent.visibility = View.VISIBLE
                binding!!.goPremiumButton.visibility = View.GONE
                binding!!.rootLoading.visibility = View.GONE
                binding!!.rootEmpty.visibility = View.GONE
                binding!!.rootError.visibility = View.GONE
                binding!!.loadingUserRootView.visibility = View.VISIBLE
                binding!!.loadingUserRootView.setOnClickListener {
                    // Swallows clicks on the overlay
                }
            }
            // A non-empty list takes priority over both loading and error. In this branch the
            // premium button appears only when profileManager.isVerified() is false.
            LikesManager.sortedLikedUsers().isNotEmpty() -> {
                binding!!.rootContent.visibility = View.VISIBLE
                if (profileManager.isVerified()) {
                    binding!!.goPremiumButton.visibility = View.GONE
                } else {
                    binding!!.goPremiumButton.visibility = View.VISIBLE
                }
                binding!!.rootLoading.visibility = View.GONE
                binding!!.rootEmpty.visibility = View.GONE
                binding!!.rootError.visibility = View.GONE
                binding!!.loadingUserRootView.visibility = View.GONE
            }
            // Reached only when the list is empty, so the full-screen loader covers first loads,
            // not later pages.
            LikesManager.isLoading -> {
                binding!!.rootContent.visibility = View.GONE
                binding!!.goPremiumButton.visibility = View.GONE
                binding!!.rootLoading.visibility = View.VISIBLE
                binding!!.rootEmpty.visibility = View.GONE
                binding!!.rootError.visibility = View.GONE
                binding!!.loadingUserRootView.visibility = View.GONE
            }
            LikesManager.hasError -> {
                binding!!.rootContent.visibility = View.GONE
                binding!!.goPremiumButton.visibility = View.GONE
                binding!!.rootLoading.visibility = View.GONE
                binding!!.rootEmpty.visibility = View.GONE
                binding!!.rootError.visibility = View.VISIBLE
                binding!!.loadingUserRootView.visibility = View.GONE
            }
            else -> {
                binding!!.rootContent.visibility = View.GONE
                binding!!.goPremiumButton.visibility = View.GONE
                binding!!.rootLoading.visibility = View.GONE
                binding!!.rootEmpty.visibility = View.VISIBLE
                binding!!.rootError.visibility = View.GONE
                binding!!.loadingUserRootView.visibility = View.GONE

                // Empty state text depends on the first-swipe preference
                if (appPreferences.isLikesFirstTimeSwipe) {
                    binding!!.emptyTitle.text = getString(R.string.empty_likes_title_second)
                    binding!!.emptySubtitle.text = getString(R.string.empty_likes_subtitle)
                } else {
                    binding!!.emptyTitle.text = getString(R.string.empty_likes_title)
                    binding!!.emptySubtitle.text = getString(R.string.empty_likes_subtitle)
                }
            }
        }
    }

    /**
     * Hides the adapter header, then clears all paging state and starts again. The retry button
     * and pull-to-refresh both call it.
     */
    fun resetLikes() {
        getLikesViewModel().setShowHeader(false)
        // The preferences are read before taking the lock, so no preference access happens while
        // LikesManager is held.
        val credential = appPreferences.userProfileCredential
        val gender = appPreferences.userGender
        // Everything from cancelling calls to starting the new fetch happens under LikesManager's
        // monitor. Other code that locks the same object therefore never sees a half-reset state.
        // Pending swipe calls are cancelled before their map is cleared, so none are left running
        // without a record. isSwiping, isLoading and hasError are all set to false, which makes
        // updateViewState fall through to the empty or content branch until the new fetch changes
        // them.
        synchronized(LikesManager) {
            LikesManager.whoLikesCall?.cancel()
            LikesManager.whoLikesCall = null
            LikesManager.pendingSwipeCalls.forEach { (_, call) -> call.cancel() }
            LikesManager.pendingSwipeCalls.clear()
            LikesManager.page = 0
            LikesManager.likedUsers.clear()
            LikesManager.allLoaded = false
            LikesManager.isLoading = false
            LikesManager.hasError = false
            LikesManager.isSwiping = false

            // The new fetch begins while the lock is still held, with page back at 0 and an empty
            // likedUsers.
            LikesManager.fetchWhoLikesMe(
                userProfileCredentials = credential,
                userGender = gender
            )
        }
    }

    private fun loadUsers() {
        LikesManager.fetchWhoLikesMe(
            userProfileCredentials = appPreferences.userProfileCredential,
            userGender = appPreferences.userGender
        )
    }

    fun showMatchDialog(user: BaseUser) {
        // lifecycleScope runs on the main thread and is cancelled when the fragment is destroyed.
        // The dialog is shown through parentFragmentManager, so it belongs to the same manager as
        // this fragment.
        lifecycleScope.launch {
            MatchDialog.newInstance(user, null).show(parentFragmentManager, null)
        }
    }

    /**
     * Result listener registered with the user data manager
     * */
    private val resultCallback = UserDataListener(this, 4)


    /**
     * Launcher used by the premium buttons
     * */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this))

    companion object {
        const val ZERO = 0
    }
}

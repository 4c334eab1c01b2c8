/*
 * Feeds a swipe-card RecyclerView from a fixed ring of 20 user slots, where a BaseUser with userId
 * -1 marks an empty card. updateDataSet rewrites the ring from a chosen slot, wrapping past the
 * end, and can also place one extra user just before that slot; it only changes the list and sends
 * no change notification. onCreateViewHolder inflates adapter_swipe_card, requires every listed
 * child view and wraps them in a PagerBinding for a ProfileViewHolder. onBindViewHolder then fills
 * that holder with the preferences, the slot's user, the fragment and the callbacks.
 */
package app.chat.messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings.findChildViewById
import androidx.viewpager2.widget.ViewPager2
import app.binding.PagerBinding
import app.callbacks.CookieManager
import app.callbacks.RemoteConfigHolder
import app.country.BaseUser
import app.prefs.AppPreferences
import app.ui2.SwipeFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import com.sylalor.social.app.valrolix.R

/**
 * The four constructor values are only handed on: cardActions to every new view holder, the other
 * three to every bind.
 */
class SwipeCardAdapter (_rootFragment: SwipeFragment, sessionPrefs: AppPreferences,
                        cardActions: CookieManager, callbacks: RemoteConfigHolder):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val fragment: SwipeFragment = _rootFragment
    private val sessionPrefs: AppPreferences = sessionPrefs
    /**
     * Public and mutable. List positions are adapter positions, so a slot index is a card
     * position.
     */
    val users = ArrayList<BaseUser>()
    private val cardActions = cardActions
    private val callbacks = callbacks

    /**
     * The ring starts with 20 placeholders, so getItemCount reports 20 before any data arrives and
     * the first updateDataSet can write into any slot.
     */
    init{
        for (i in 0..19){
            val emptyUser = BaseUser()
            emptyUser.userId = -1
            users.add(emptyUser)
        }
    }

    /**
     * The list starts at 20 entries and updateDataSet only overwrites slots, so the count stays 20
     * unless other code resizes the public list.
     */
    override fun getItemCount(): Int {
        return users.size
    }

    /**
     * index names the slot where writing begins, and extraUser, if given, goes into the slot just
     * before it. At most 19 users from newUsers are used, because one slot of the ring is left out
     * of the rewrite.
     */
    fun updateDataSet(newUsers: ArrayList<BaseUser>, index: Int, extraUser: BaseUser? = null) {

        // Indexes outside 0 to 19 are ignored with no change at all, including to the extra user.
        if(index >= RECYCLER_SWIPE_ADAPTER_ITEMS
            || index < 0){
            return
        }

        // The copy keeps reads independent of the writes below, even if the caller passes this
        // adapter's own users list.
        val newUsers2 = ArrayList(newUsers)

        var i: Int
        var start = index

        // Continue from the slot that already holds the first new user, if any
        if (newUsers2.size > 0) {
            i = 0
            // Only the first new user is searched for. If a slot already holds that userId,
            // writing starts there instead of at index, so a list that begins with an already
            // placed user continues from that user's slot.
            while (i < RECYCLER_SWIPE_ADAPTER_ITEMS) {
                if (users[i].userId == newUsers2[0].userId) {
                    start = i
                    break
                }
                i++
            }
            i = start
        } else {
            // An empty list starts at index and turns all 19 rewritten slots into placeholders.
            i = index
        }

        var j = 0
        // The loop writes 19 of the 20 slots, so the slot just before start keeps its old card.
        // Example: with index 5, three new users and no match, slots 5 to 7 get the users, slots 8
        // to 19 and then 0 to 3 get placeholders, and slot 4 is left as it was.
        val jMax = RECYCLER_SWIPE_ADAPTER_ITEMS - 1
        while (j < jMax) {
            // The ring wraps to slot 0 once its end is passed; i is checked before each write, so
            // it never reaches 20.
            if (i >= RECYCLER_SWIPE_ADAPTER_ITEMS) {
                i = 0
            }
            if (j < newUsers2.size) {
                users[i] = newUsers2[j]
            } else {
                val emptyUser = BaseUser()
                emptyUser.userId = -1
                users[i] = emptyUser
            }
            j++
            i++
        }

        extraUser?.let { bu ->
            val i2 = index - 1
            // The extra user goes to index - 1, or to slot 19 when index is 0. This follows index,
            // not start: with index 5 and the first new user found in slot 12, writing covers 12
            // to 19 and 0 to 10, slot 11 is untouched, and the extra user overwrites slot 4.
            users[if (i2 >= 0) i2 else RECYCLER_SWIPE_ADAPTER_ITEMS - 1] = bu
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, which only returns ProfileViewHolder, so
        // this cast holds. Placeholder slots are bound like real users.
        val profileHolder = holder as ProfileViewHolder
        val profile = users[position]
        val holder = profileHolder
        val pref = sessionPrefs             // 1. AppPreferences
        val user = profile                  // 2. BaseUser
        val host  = fragment                // 3. SwipeFragment
        val banner  = callbacks           // 4. RemoteConfigHolder
        holder.bindProfile(pref, user, host, banner)

    }

    /**
     * viewType is not read, so every card uses the same layout and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.adapter_swipe_card, parent, false)
        // id always holds the lookup being tried, so when a child is missing, the exception below
        // names that child. The chain stops at the first missing id.
        var id = R.id.badge_dislike_root
        val badgeDislikeRoot = findChildViewById<ConstraintLayout>(inflate, R.id.badge_dislike_root)
        if (badgeDislikeRoot != null) {
            id = R.id.badge_like_root
            val badgeLikeRoot = findChildViewById<ConstraintLayout>(inflate, R.id.badge_like_root)
            if (badgeLikeRoot != null) {
                id = R.id.bottom_first_line_root
                val bottomFirstLineRoot = findChildViewById<ConstraintLayout>(inflate, R.id.bottom_first_line_root)
                if (bottomFirstLineRoot != null) {
                    id = R.id.bottom_second_line_root
                    val bottomSecondLineRoot = findChildViewById<ConstraintLayout>(inflate, R.id.bottom_second_line_root)
                    if (bottomSecondLineRoot != null) {
                        id = R.id.dislike_badge_icon
                        val dislikeBadgeIcon = findChildViewById<AppCompatImageView>(inflate, R.id.dislike_badge_icon)
                        if (dislikeBadgeIcon != null) {
                            id = R.id.dislike_badge_text
                            val dislikeBadgeText = findChildViewById<AppCompatTextView>(inflate, R.id.dislike_badge_text)
                            if (dislikeBadgeText != null) {
                                id = R.id.ethnic_distance_root
                                val ethnicDistanceRoot = findChildViewById<ChipGroup>(inflate, R.id.ethnic_distance_root)
                                if (ethnicDistanceRoot != null) {
                                    id = R.id.ethnic_root
                                    val ethnicRoot = findChildViewById<Chip>(inflate, R.id.ethnic_root)
                                    if (ethnicRoot != null) {
                                        id = R.id.info_root
                                        val infoRoot = findChildViewById<ConstraintLayout>(inflate, R.id.info_root)
                                        if (infoRoot != null) {
                                            id = R.id.like_badge_icon
                                            val likeBadgeIcon = findChildViewById<AppCompatImageView>(inflate, R.id.like_badge_icon)
                                            if (likeBadgeIcon != null) {
                                                id = R.id.like_badge_text
                                                val likeBadgeText = findChildViewById<AppCompatTextView>(inflate, R.id.like_badge_text)
                                                if (likeBadgeText != null) {
                                                    id = R.id.root_left_panel
                                                    val rootLeftPanel = findChildViewById<ConstraintLayout>(inflate, R.id.root_left_panel)
                                                    if (rootLeftPanel != null) {
                                                        id = R.id.root_right_panel
                                                        val rootRightPanel = findChildViewById<ConstraintLayout>(inflate, R.id.root_right_panel)
                                                        if (rootRightPanel != null) {
                                                            id = R.id.root_verified_icon
                                                            val rootVerifiedIcon = findChildViewById<ConstraintLayout>(inflate, R.id.root_verified_icon)
                                                            if (rootVerifiedIcon != null) {
                                                                id = R.id.root_view
                                                                val rootView = findChildViewById<ConstraintLayout>(inflate, R.id.root_view)
                                                                if (rootView != null) {
                                                                    id = R.id.tab_layout
                                                                    val tabLayout = findChildViewById<TabLayout>(inflate, R.id.tab_layout)
                                                                    if (tabLayout != null) {
                                                                        id = R.id.text_age
                                                                        val textAge = findChildViewById<AppCompatTextView>(inflate, R.id.text_age)
                                                                        if (textAge != null) {
                                                                            id = R.id.text_name
                                                                            val textName = findChildViewById<AppCompatTextView>(inflate, R.id.text_name)
                                                                            if (textName != null) {
                                                                                id = R.id.touch_bottom
                                                                                val touchBottom = findChildViewById<View>(inflate, R.id.touch_bottom)
                                                                                if (touchBottom != null) {
                                                                                    id = R.id.touch_top
                                                                                    val touchTop = findChildViewById<ConstraintLayout>(inflate, R.id.touch_top)
                                                                                    if (touchTop != null) {
                                                                                        id = R.id.touch_top_left
                                                                                        val touchTopLeft = findChildViewById<View>(inflate, R.id.touch_top_left)
                                                                                        if (touchTopLeft != null) {
                                                                                            id = R.id.touch_top_right
                                                                                            val touchTopRight = findChildViewById<View>(inflate, R.id.touch_top_right)
                                                                                            if (touchTopRight != null) {
                                                                                                id = R.id.travel_root
                                                                                                val travelRoot = findChildViewById<Chip>(inflate, R.id.travel_root)
                                                                                                if (travelRoot != null) {
                                                                                                    id = R.id.user_country_icon
                                                                                                    val userCountryIcon = findChildViewById<AppCompatImageView>(inflate, R.id.user_country_icon)
                                                                                                    if (userCountryIcon != null) {
                                                                                                        id = R.id.view_pager
                                                                                                        val viewPager = findChildViewById<ViewPager2>(inflate, R.id.view_pager)
                                                                                                        if (viewPager != null) {
                                                                                                            // The root of adapter_swipe_card must be a
                                                                                                            // ConstraintLayout, or this cast throws.
                                                                                                            val pagerBinding = PagerBinding(
                                                                                                                inflate as ConstraintLayout, badgeDislikeRoot, badgeLikeRoot, ethnicRoot,
                                                                                                                rootVerifiedIcon, rootView, tabLayout,
                                                                                                                textAge, textName, touchBottom, touchTopLeft, touchTopRight,
                                                                                                                travelRoot, userCountryIcon, viewPager
                                                                                                            )
                                                                                                            // cardActions is shared by every holder this adapter
                                                                                                            // creates.
                                                                                                            return ProfileViewHolder(pagerBinding, cardActions)
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a layout without tab_layout ends
        // with id set to R.id.tab_layout and a message carrying its resource name.
        throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(id)))
    }

    companion object {
        /**
         * Size of the card ring. The init loop fills slots 0..19 by literal, so that range and
         * this constant must change together.
         */
        const val RECYCLER_SWIPE_ADAPTER_ITEMS = 20
    }
}

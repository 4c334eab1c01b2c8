/*
 * Routes clicks on the swipe screen, with mode picking the action. 0 shows the create-profile
 * dialog, and 1 refetches matches then refreshes the view state. 2, and any value outside 0 to 5,
 * opens FiltersActivity through the fragment's fineLocationLauncher. 3 and 4 log a button swipe
 * and swipe right or left, passing 200. 5 rewinds the last swiped card: it edits the static queue,
 * history and lastSwipedUser of LocationPermissionHelper under that object's monitor, then scrolls
 * the card stack back by one. Every branch checks the owner for null and returns, so one listener
 * performs exactly one action per click.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sylalor.social.app.valrolix.activities.FiltersActivity;
import com.sylalor.social.app.valrolix.activities.PremiumActivity;
import com.sylalor.social.app.valrolix.cardstackview.CardStackLayoutManager;

import app.binding.CardStackBase;
import app.callbacks.LocationPermissionHelper;
import cardstack.AnimationSetting;
import cardstack.SwipeDirection;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import app.country.BaseUser;

import java.util.ArrayList;
import java.util.Iterator;

public final class FiltersClickListener implements View.OnClickListener {

    public final int mode;
    public final SwipeFragment owner;

    public FiltersClickListener(SwipeFragment swipeFragment, int i) {
        this.mode = i;
        this.owner = swipeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                SwipeFragment swipeFragment = this.owner;
                int i = SwipeFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(swipeFragment, "this$0");
                swipeFragment.showChatCreateProfileDialog();
                return;
            }
            case 1: {
                SwipeFragment swipeFragment3 = this.owner;
                int i3 = SwipeFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(swipeFragment3, "this$0");
                swipeFragment3.fetchMatches();
                swipeFragment3.updateViewState();
                return;
            }
            case 2: {
                SwipeFragment swipeFragment4 = this.owner;
                int i4 = SwipeFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(swipeFragment4, "this$0");
                Intent intent2 = new Intent(swipeFragment4.getContext(), FiltersActivity.class);
                // The activity is started through fineLocationLauncher rather than startActivity,
                // so whatever callback that launcher was registered with handles the return.
                swipeFragment4.fineLocationLauncher.launch(intent2);
                return;
            }
            case 3: {
                SwipeFragment swipeFragment7 = this.owner;
                int i7 = SwipeFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(swipeFragment7, "this$0");
                // The event parameters mark the swipe as made by button and as a like. Case 4 logs
                // the same event with like set to false.
                swipeFragment7.logEventWithParams("swipe_card", MapsKt.mapOf(new Pair("by_button", "true"), new Pair("like", "true")));
                swipeFragment7.swipeRight(200);
                return;
            }
            case 4: {
                SwipeFragment swipeFragment9 = this.owner;
                int i9 = SwipeFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(swipeFragment9, "this$0");
                swipeFragment9.logEventWithParams("swipe_card", MapsKt.mapOf(new Pair("by_button", "true"), new Pair("like", "false")));
                swipeFragment9.swipeLeft(200);
                return;
            }
            case 5: {
                SwipeFragment swipeFragment11 = this.owner;
                int i11 = SwipeFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(swipeFragment11, "this$0");
                LocationPermissionHelper locationPermissionHelper = LocationPermissionHelper.INSTANCE;
                // With no last swiped user there is nothing to rewind, so the click does nothing,
                // not even the premium offer.
                if (LocationPermissionHelper.lastSwipedUser != null) {
                    // Only verified profiles may rewind. Others are sent to PremiumActivity if the
                    // fragment still has an activity.
                    if (swipeFragment11.getProfileManager().isVerified()) {
                        swipeFragment11.logEventWithUserInfo("rewind_card");
                        // The null check is repeated inside the lock because another thread could
                        // clear lastSwipedUser between the unlocked check and taking the monitor.
                        synchronized (locationPermissionHelper) {
                            if (LocationPermissionHelper.lastSwipedUser != null) {
                                // Move the last swiped user back to the front of the history
                                Iterator<BaseUser> it = LocationPermissionHelper.queue.iterator();
                                Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
                                while (it.hasNext()) {
                                    BaseUser next = it.next();
                                    Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                                    BaseUser user = next;
                                    BaseUser lastSwiped = LocationPermissionHelper.lastSwipedUser;
                                    Intrinsics.checkNotNull(lastSwiped);
                                    // Every queue entry with a matching userId is removed, not
                                    // just the first one, so duplicates of the rewound user also
                                    // leave the queue.
                                    if (lastSwiped.userId == user.userId) {
                                        it.remove();
                                    }
                                }
                                ArrayList<BaseUser> arrayList = LocationPermissionHelper.history;
                                BaseUser lastSwiped2 = LocationPermissionHelper.lastSwipedUser;
                                Intrinsics.checkNotNull(lastSwiped2);
                                // Inserting at index 0 puts the user first in history. Clearing
                                // lastSwipedUser afterwards means a second rewind click finds
                                // nothing and returns early.
                                arrayList.add(0, lastSwiped2);
                                LocationPermissionHelper.lastSwipedUser = null;
                            }
                        }
                        CardStackBase cardStackBinding = swipeFragment11.getBinding();
                        Intrinsics.checkNotNull(cardStackBinding);
                        // The filters indicator is switched off before the cards are shown again.
                        cardStackBinding.setFiltersActive(false);
                        swipeFragment11.showCardsOrTutorial();
                        SwipeDirection direction = SwipeDirection.Left;
                        new AccelerateInterpolator();
                        SwipeDirection direction2 = SwipeDirection.Bottom;
                        DecelerateInterpolator interpolator = new DecelerateInterpolator();
                        // The rewind animation is assigned to the layout manager before the scroll is
                        // called with the index before the top card.
                        AnimationSetting rewindSetting = new AnimationSetting(direction2, 200, interpolator);
                        swipeFragment11.getCardLayoutManager().swipeSettings.bottomAnimationSetting = rewindSetting;
                        CardStackBase cardStackBinding2 = swipeFragment11.getBinding();
                        Intrinsics.checkNotNull(cardStackBinding2);
                        RecyclerView recyclerView = cardStackBinding2.cardStackView;
                        // If the card view's layout manager is not a CardStackLayoutManager, the
                        // history has already been changed but no card is scrolled back.
                        if (recyclerView.getLayoutManager() instanceof CardStackLayoutManager) {
                            CardStackLayoutManager cardStackLayoutManager = (CardStackLayoutManager) recyclerView.getLayoutManager();
                            if (cardStackLayoutManager.getTopIndex() - 1 < 0) {
                                recyclerView.smoothScrollToPosition(cardStackLayoutManager.getTopIndex() - 1);
                                return;
                            }
                            // Scrolling to one position before the top card brings the previous
                            // card back. With top index 3 the target is 2.
                            recyclerView.smoothScrollToPosition(cardStackLayoutManager.getTopIndex() - 1);
                            return;
                        }
                        return;
                    }
                    // getActivity is null when the fragment is not attached, and then the premium
                    // screen is simply not opened.
                    FragmentActivity activity = swipeFragment11.getActivity();
                    if (activity != null) {
                        Intent intent3 = new Intent(activity, PremiumActivity.class);
                        // The extra tells PremiumActivity that it was opened from the rewind
                        // button.
                        intent3.putExtra("REQUEST_CODE_OPENED_FROM", "rewind");
                        swipeFragment11.startActivity(intent3);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                SwipeFragment swipeFragment12 = this.owner;
                int i12 = SwipeFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(swipeFragment12, "this$0");
                Intent intent4 = new Intent(swipeFragment12.getContext(), FiltersActivity.class);
                swipeFragment12.fineLocationLauncher.launch(intent4);
                return;
            }
        }
    }
}

/*
 * Decides, when the dragged top card of a CardStackLayoutManager is let go, whether it flies out
 * or goes back, and starts a CardSwipeScroller to do it. findTargetSnapPosition stores the
 * absolute fling velocities in the two public fields. calculateDistanceToFinalSnap turns them into
 * a speed level, weighs that against how far the card is displaced and whether its swipe direction
 * is allowed, and then starts the scroller itself. findSnapView offers the top card only while it
 * is translated, and the snap distance returned is zero on every path, so RecyclerView's own snap
 * scroll moves nothing.
 */
package cardstack;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;


import com.sylalor.social.app.valrolix.cardstackview.CardStackLayoutManager;

import decoder.StringDecoder;

public final class CardSnapHelper extends SnapHelper {
    /**
     * Only the swipe-out branch resets these to 0, so after a return they keep their values until
     * the next fling overwrites them.
     */
    public int lastAbsDx = 0;
    public int lastAbsDy = 0;

    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager targetLayoutManager, View targetView) {
        if (targetLayoutManager instanceof CardStackLayoutManager) {
            CardStackLayoutManager manager = (CardStackLayoutManager) targetLayoutManager;
            if (manager.findViewByPosition(manager.getTopIndex()) != null) {
                int translationX = (int) targetView.getTranslationX();
                int translationY = (int) targetView.getTranslationY();
                if (translationX != 0 || translationY != 0) {
                    // Translations are truncated to whole pixels before the division: translationX
                    // 150 on a 500-wide card gives exactly 0.3, which is not above 0.3 and so
                    // counts as too short below, while 160 gives 0.32 and passes.
                    float ratioX = (float) Math.abs(translationX) / targetView.getWidth();
                    float ratioY = (float) Math.abs(translationY) / targetView.getHeight();
                    // Velocities come from the preceding findTargetSnapPosition call. Under 1000 is level 3, under
                    // 5000 is level 2, and anything faster is level 1.
                    int speed = Math.max(lastAbsDy, lastAbsDx);
                    int speedLevel;
                    if (speed < 1000) {
                        speedLevel = 3;
                    } else if (speed < 5000) {
                        speedLevel = 2;
                    } else {
                        speedLevel = 1;
                    }
                    CardStackSettings settings = manager.swipeSettings;
                    // At level 1 the distance check is skipped, so a fast fling swipes out even a
                    // card that has barely moved.
                    if (speedLevel != 1) {
                        // neither fast nor far enough: return the card to its place
                        if (!(0.3F < ratioX) && !(0.3F < ratioY)) {
                            CardSwipeScroller swipeScroller = new CardSwipeScroller(4, manager);
                            swipeScroller.setTargetPosition(manager.getTopIndex());
                            manager.startSmoothScroll(swipeScroller);
                            return new int[2];
                        }
                    }
                    // A direction outside settings.directions brings the card back however fast or
                    // far it went.
                    if (settings.directions.contains(manager.swipeState.getSwipeDirection())) {
                        CardStackState cardStackState = manager.swipeState;
                        cardStackState.targetPosition = cardStackState.swipeIndex + 1;
                        SwipeDirection direction = SwipeDirection.Left;
                        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
                        SwipeDirection swipeDirection = settings.rightAnimationSetting.getDirection();
                        Interpolator interpolator = settings.rightAnimationSetting.getInterpolator();
                        // Only the duration changes, taken from the speed level; direction and
                        // interpolator are copied, and the new setting stays in the shared
                        // settings for later animations.
                        settings.rightAnimationSetting = new AnimationSetting(swipeDirection, StringDecoder.durationFor(speedLevel), interpolator);
                        lastAbsDx = 0;
                        lastAbsDy = 0;
                        CardSwipeScroller swipeScroller = new CardSwipeScroller(3, manager);
                        swipeScroller.setTargetPosition(manager.getTopIndex());
                        manager.startSmoothScroll(swipeScroller);
                    } else {
                        CardSwipeScroller swipeScroller = new CardSwipeScroller(4, manager);
                        int position = manager.getTopIndex();
                        swipeScroller.setTargetPosition(position);
                        manager.startSmoothScroll(swipeScroller);
                    }
                }
            }
        }
        return new int[2];
    }

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof CardStackLayoutManager) {
            CardStackLayoutManager manager = (CardStackLayoutManager) layoutManager;
            View view = manager.findViewByPosition(manager.getTopIndex());
            if (view != null) {
                // Truncation means an offset below one pixel counts as resting, so no view is
                // offered for snapping.
                int x = (int) view.getTranslationX();
                int y = (int) view.getTranslationY();
                if (x != 0 || y != 0) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * Stores the velocity magnitudes for the following calculateDistanceToFinalSnap call. Managers of other types get -1.
     */
    @Override
    public final int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        lastAbsDx = Math.abs(velocityX);
        lastAbsDy = Math.abs(velocityY);
        if (layoutManager instanceof CardStackLayoutManager) {
            return ((CardStackLayoutManager) layoutManager).getTopIndex();
        }
        return -1;
    }
}

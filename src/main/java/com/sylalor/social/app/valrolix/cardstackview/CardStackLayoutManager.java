/*
 * Positions a RecyclerView's items as a stack of cards that each fill the padded area. The top
 * card follows the drag offsets in swipeState with a tilt and a direction overlay, and each card
 * behind it is scaled down by about 5% per place. RecyclerView's scroll callbacks add to deltaX or
 * deltaY and rerun layoutCards. Once the offsets pass the view's width or height, while status is
 * 4 or 6 and swipeIndex is behind targetPosition, layoutCards drops the top card and advances
 * swipeIndex. swipeTo chooses an animated or instant move toward a target, and
 * onScrollStateChanged keeps moving toward targetPosition each time scrolling goes idle.
 */
package com.sylalor.social.app.valrolix.cardstackview;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sylalor.social.app.valrolix.R;

import cardstack.CardStackSettings;
import cardstack.CardStackState;
import cardstack.AnimationSetting;
import cardstack.CardSwipeScroller;
import cardstack.SwipeDirection;
import cardstack.SwipeListener;

import decoder.StringDecoder;

import app.logging.Logger;

import util.ViewUtils;

/**
 * Lays out the top card at swipeState.swipeIndex plus the visibleCount cards after it, wrapping
 * past getItemCount() back to the start. Most state changes run while holding lock.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    /**
     * Read only for display density during layout.
     */
    public final Context context;
    /**
     * swipeTo holds this monitor while calling animateSwipeTo or jumpTo, which take it again; Java
     * monitors are reentrant, so this does not block.
     */
    public final Object lock;
    /**
     * Starts as SwipeListener.EMPTY and is replaced by the constructor argument. Pass EMPTY rather
     * than null, because the posted swipe callback, the drag report in layoutCards and
     * onLayoutChildren all call it without a null check.
     */
    public SwipeListener swipeListener;
    public final CardStackSettings swipeSettings;
    public final CardStackState swipeState;

    public CardStackLayoutManager(Context context2, SwipeListener swipeListener2) {
        this.swipeListener = SwipeListener.EMPTY;
        this.swipeSettings = new CardStackSettings();
        this.swipeState = new CardStackState();
        this.lock = new Object();
        this.context = context2;
        this.swipeListener = swipeListener2;
    }

    /**
     * Hides the four direction overlays by setting their alpha to 0; any overlay the card layout
     * lacks is simply skipped.
     */
    public static void resetOverlays(View view) {
        View leftOverlay = view.findViewById(R.id.left_overlay);
        if (leftOverlay != null) {
            leftOverlay.setAlpha(0.0f);
        }
        View rightOverlay = view.findViewById(R.id.right_overlay);
        if (rightOverlay != null) {
            rightOverlay.setAlpha(0.0f);
        }
        View topOverlay = view.findViewById(R.id.top_overlay);
        if (topOverlay != null) {
            topOverlay.setAlpha(0.0f);
        }
        View bottomOverlay = view.findViewById(R.id.bottom_overlay);
        if (bottomOverlay != null) {
            bottomOverlay.setAlpha(0.0f);
        }
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int i) {
        synchronized (this.lock) {
            // Moves only when automatic swiping is allowed and isValidSwipe accepts i against the
            // item count.
            if (StringDecoder.canSwipeAutomatically(this.swipeSettings.bufferSize)) {
                Logger.log("smoothScrollToPosition: " + i);
                if (this.swipeState.isValidSwipe(i, getItemCount())) {
                    Logger.log("swipeTo: " + i);
                    swipeTo(i);
                }
            }
        }
    }

    /**
     * Subtracts the item count at most once, so 5 items with swipeIndex 3 gives 1. The result is a
     * valid position only while swipeIndex + 3 is below twice the count.
     */
    public final int getTopIndexPlus3() {
        int i1;
        synchronized (this.lock) {
            i1 = this.swipeState.swipeIndex + 3;
            if (i1 >= getItemCount()) {
                i1 -= getItemCount();
            }
        }
        return i1;
    }

    /**
     * Same single wrap with an offset of 1: swipeIndex 4 of 5 items gives 0.
     */
    public final int getTopIndexPlus1() {
        int i1;
        synchronized (this.lock) {
            i1 = this.swipeState.swipeIndex + 1;
            if (i1 >= getItemCount()) {
                i1 -= getItemCount();
            }
        }
        return i1;
    }

    /**
     * Same single wrap with an offset of 2: swipeIndex 4 of 5 items gives 1.
     */
    public final int getTopIndexPlus2() {
        int i1;
        synchronized (this.lock) {
            i1 = this.swipeState.swipeIndex + 2;
            if (i1 >= getItemCount()) {
                i1 -= getItemCount();
            }
        }
        return i1;
    }

    /**
     * Gap between the stacked cards. The cards here lie straight behind each other (each one
     * place further back only smaller), so the gap is kept in the settings and shifts no card.
     */
    public final void setTranslationInterval(float translationInterval) {
        this.swipeSettings.translationInterval = translationInterval;
    }

    /** The largest tilt, in degrees, of the top card while it is dragged across its width. */
    public final void setMaxDegree(int maxDegree) {
        this.swipeSettings.maxDegree = maxDegree;
    }

    /** The animation of the next swipe started from code (CardStackView.swipe). */
    public final void setSwipeAnimationSetting(AnimationSetting setting) {
        this.swipeSettings.rightAnimationSetting = setting;
    }

    /**
     * Taken under lock, so the read waits for any locked update of the state to finish.
     */
    public final int getTopIndex() {
        int i1;
        synchronized (this.lock) {
            i1 = this.swipeState.swipeIndex;
        }
        return i1;
    }

    /**
     * Returns null when the top position has no attached view, for example with an empty adapter.
     */
    public final View getTopView() {
        return findViewByPosition(this.swipeState.swipeIndex);
    }

    /**
     * Resets swipeProgress, stores i as targetPosition, and starts a CardSwipeScroller built with
     * 1 and aimed at the current swipeIndex rather than at i. swipeIndex moves on in layoutCards,
     * and onScrollStateChanged calls this again until swipeIndex reaches i.
     */
    public final void animateSwipeTo(int i) {
        synchronized (this.lock) {
            CardStackState cardStackState = this.swipeState;
            cardStackState.swipeProgress = 0.0f;
            cardStackState.targetPosition = i;
            CardSwipeScroller animateScroller = new CardSwipeScroller(1, this);
            animateScroller.setTargetPosition(this.swipeState.swipeIndex);
            startSmoothScroll(animateScroller);
        }
    }

    /**
     * Forward targets animate and all others jump: with swipeIndex 2, i = 3 animates, while i = 2
     * or i = 1 jumps.
     */
    public final void swipeTo(int i) {
        synchronized (this.lock) {
            if (this.swipeState.swipeIndex < i) {
                Logger.log();
                animateSwipeTo(i);
                return;
            }
            jumpTo(i);
        }
    }

    /**
     * Reports the current top card as disappeared before moving, then maps a negative i to the
     * last item, so -1 with 5 items goes to 4. Setting swipeIndex and targetPosition to the same
     * value lets onScrollStateChanged end with status 1 once scrolling is idle.
     */
    public final void jumpTo(int i) {
        synchronized (this.lock) {
            if (getTopView() != null) {
                SwipeListener listener = this.swipeListener;
                if (listener != null) {
                    View topView = getTopView();
                    int index = this.swipeState.swipeIndex;
                    listener.onCardDisappeared(topView);
                }
            }
            this.swipeState.swipeProgress = 0.0f;
            int i2 = i >= 0 ? i : getItemCount() - 1;
            CardStackState cardStackState = this.swipeState;
            cardStackState.swipeIndex = i2;
            cardStackState.targetPosition = i2;
            CardSwipeScroller jumpScroller = new CardSwipeScroller(2, this);
            jumpScroller.setTargetPosition(this.swipeState.swipeIndex);
            startSmoothScroll(jumpScroller);
        }
    }

    public final void layoutCards(RecyclerView.Recycler recycler) {
        synchronized (this.lock) {
            CardStackState state = this.swipeState;
            // The stored width is what the drag report at the end of this method divides by.
            int width = state.width = getWidth();
            state.height = getHeight();
            boolean shouldBaseOnSwipe = true;
            // shouldBaseOnSwipe stays true only if status is 4 or 6, swipeIndex is below
            // targetPosition, and |deltaX| exceeds the width or |deltaY| the height. For example,
            // width 1080 with deltaX -1100 during status 4 drops the top card.
            if ((state.status != 6 && state.status != 4) || this.swipeState.swipeIndex >= this.swipeState.targetPosition || (width >= Math.abs(this.swipeState.deltaX) && this.swipeState.height >= Math.abs(this.swipeState.deltaY))) {
                shouldBaseOnSwipe = false;
            }
            // The top card was dragged past the stack while a swipe was running: drop it and move on.
            if (shouldBaseOnSwipe) {
                View topView = getTopView();
                removeAndRecycleView(topView, recycler);
                SwipeDirection swipeDirection = this.swipeState.getSwipeDirection();
                CardStackState state2 = this.swipeState;
                int i = ViewUtils.toStatusIndex(state2.status);
                // The new status comes from the status index: 3 gives 5, 5 gives 7, and anything
                // else gives 1.
                state2.status = i != 3 ? i != 5 ? 1 : 7 : 5;
                // A Top swipe leaves swipeIndex as it is. The other directions advance it,
                // wrapping past the last item to 0 and resetting targetPosition to 0, so with 5
                // items swipeIndex 4 becomes 0.
                if (swipeDirection == SwipeDirection.Left || swipeDirection == SwipeDirection.Right || swipeDirection == SwipeDirection.Bottom) {
                    if (this.swipeState.swipeIndex + 1 >= getItemCount()) {
                        CardStackState state3 = this.swipeState;
                        state3.swipeIndex = 0;
                        state3.targetPosition = 0;
                    } else {
                        CardStackState state4 = this.swipeState;
                        state4.swipeIndex++;
                    }
                }
                CardStackState state5 = this.swipeState;
                state5.deltaX = 0;
                state5.deltaY = 0;
                // Clears a reached target to -1 so onScrollStateChanged stops scheduling further
                // moves.
                if (state5.swipeIndex == state5.targetPosition) {
                    state5.targetPosition = -1;
                }
                // new Handler() uses this thread's Looper, so onSwiped and onTopCardShown run
                // after this layout pass and see the views it lays out below.
                new Handler().post(() -> {
                    SwipeListener listener = this.swipeListener;
                    listener.onSwiped(swipeDirection);
                    // The new top card is reported only when there is one.
                    View newTop = getTopView();
                    if (newTop != null) {
                        listener.onTopCardShown(newTop);
                    }
                });
            }
            // Every card is detached and re-added on each pass. addView(view, 0) puts each later
            // card beneath the earlier ones, so the top card ends up drawn last, above the rest.
            detachAndScrapAttachedViews(recycler);
            int top = getPaddingTop();
            int left = getPaddingLeft();
            int right = getWidth() - getPaddingRight();
            int bottom = getHeight() - getPaddingBottom();
            int index2 = this.swipeState.swipeIndex;
            CardStackState state6;
            // Lays out visibleCount cards from the top, wrapping once. With B() 5, swipeIndex 4
            // and visibleCount 3, indices 4, 5, 6 bind positions 4, 0, 1 (B() is getItemCount()).
            while (true) {
                state6 = this.swipeState;
                // Capping at getItemCount() keeps a position from being bound twice when there are
                // fewer items than visibleCount.
                if (index2 >= state6.swipeIndex + Math.min(this.swipeSettings.visibleCount, getItemCount())) {
                    break;
                }
                if (index2 >= getItemCount()) {
                    int index3 = index2 - getItemCount();
                    View d = recycler.getViewForPosition(index3);
                    addView(d, 0);
                    measureChildWithMargins(d, 0, 0);
                    layoutDecoratedWithMargins(d, left, top, right, bottom);
                    d.setTranslationX(0.0f);
                    d.setTranslationY(0.0f);
                    d.setScaleX(1.0f);
                    d.setScaleY(1.0f);
                    d.setRotation(0.0f);
                    resetOverlays(d);
                    if (index3 == this.swipeState.swipeIndex) {
                        d.setTranslationX(this.swipeState.deltaX);
                        d.setTranslationY(this.swipeState.deltaY);
                        d.setScaleX(1.0f);
                        d.setScaleY(1.0f);
                        CardStackState state7 = this.swipeState;
                        // The tilt is deltaX * maxDegree / width * swipeProgress: deltaX 540,
                        // width 1080, maxDegree 20 and swipeProgress 1 give 10 degrees. A negative
                        // swipeProgress, from a touch on the lower half, reverses the tilt.
                        d.setRotation((((((float) state7.deltaX) * this.swipeSettings.maxDegree) / ((float) getWidth())) * state7.swipeProgress));
                        updateOverlayAlpha(d);
                    } else {
                        // Counts the places behind the top across the wrap: 5 items, swipeIndex 4
                        // and position 0 give 1.
                        int cardDelta = (getItemCount() - this.swipeState.swipeIndex) + index3;
                        this.swipeSettings.getClass();
                        float density = this.context.getResources().getDisplayMetrics().density;
                        this.swipeState.getSwipeRatio();
                        scaleCard(d, cardDelta);
                        d.setRotation(0.0f);
                        resetOverlays(d);
                    }
                } else {
                    View d2 = recycler.getViewForPosition(index2);
                    addView(d2, 0);
                    measureChildWithMargins(d2, 0, 0);
                    layoutDecoratedWithMargins(d2, left, top, right, bottom);
                    d2.setTranslationX(0.0f);
                    d2.setTranslationY(0.0f);
                    d2.setScaleX(1.0f);
                    d2.setScaleY(1.0f);
                    d2.setRotation(0.0f);
                    resetOverlays(d2);
                    int index4 = this.swipeState.swipeIndex;
                    if (index2 == index4) {
                        d2.setTranslationX(this.swipeState.deltaX);
                        d2.setTranslationY(this.swipeState.deltaY);
                        d2.setScaleX(1.0f);
                        d2.setScaleY(1.0f);
                        CardStackState state8 = this.swipeState;
                        // Same tilt formula as for wrapped positions above.
                        d2.setRotation((((((float) state8.deltaX) * this.swipeSettings.maxDegree) / ((float) getWidth())) * state8.swipeProgress));
                        updateOverlayAlpha(d2);
                    } else {
                        // Places behind the top without a wrap: index2 6 with swipeIndex 4 gives
                        // 2, which scaleCard shrinks to about 0.9 before any drag.
                        int cardDelta2 = index2 - index4;
                        this.swipeSettings.getClass();
                        float density2 = this.context.getResources().getDisplayMetrics().density;
                        this.swipeState.getSwipeRatio();
                        scaleCard(d2, cardDelta2);
                        d2.setRotation(0.0f);
                        resetOverlays(d2);
                    }
                }
                index2++;
            }
            // Status 2 is set by onScrollStateChanged when a manual drag starts. The reported
            // ratio is deltaX over half the stored width, so deltaX 270 at width 1080 gives 0.5.
            if (state6.status == 2) {
                SwipeListener listener = this.swipeListener;
                SwipeDirection direction = state6.getSwipeDirection();
                this.swipeState.getSwipeRatio();
                listener.onCardDragging(direction, this.swipeState.deltaX / (this.swipeState.width / 2.0f));
            }
        }
    }

    /**
     * Clears all four overlays first so that only the one for the current direction shows, with
     * its alpha taken from the interpolator applied to the swipe ratio. Ordinals 0 to 3 light
     * left, right, top and bottom, so this depends on SwipeDirection's declaration order.
     */
    public final void updateOverlayAlpha(View view) {
        SwipeDirection getSwipeDirection;
        View leftOverlay = view.findViewById(R.id.left_overlay);
        if (leftOverlay != null) {
            leftOverlay.setAlpha(0.0f);
        }
        View rightOverlay = view.findViewById(R.id.right_overlay);
        if (rightOverlay != null) {
            rightOverlay.setAlpha(0.0f);
        }
        View topOverlay = view.findViewById(R.id.top_overlay);
        if (topOverlay != null) {
            topOverlay.setAlpha(0.0f);
        }
        View bottomOverlay = view.findViewById(R.id.bottom_overlay);
        if (bottomOverlay != null) {
            bottomOverlay.setAlpha(0.0f);
        }
        CardStackState swipeState2 = this.swipeState;
        getSwipeDirection = swipeState2.getSwipeDirection();
        float interpolation = this.swipeSettings.interpolator.getInterpolation(swipeState2.getSwipeRatio());
        int ordinal = getSwipeDirection.ordinal();
        if (ordinal == 0) {
            if (leftOverlay != null) {
                leftOverlay.setAlpha(interpolation);
            }
        } else if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal == 3 && bottomOverlay != null) {
                    bottomOverlay.setAlpha(interpolation);
                }
            } else if (topOverlay != null) {
                topOverlay.setAlpha(interpolation);
            }
        } else if (rightOverlay != null) {
            rightOverlay.setAlpha(interpolation);
        }
    }

    /**
     * Scales a card i places behind the top from 1 - 0.05i toward 1 - 0.05(i - 1) as the swipe
     * ratio goes from 0 to 1, so each card grows into the place ahead. For i = 2 at ratio 0.5, the
     * scale is 0.9 + 0.05 * 0.5 = 0.925.
     */
    public final void scaleCard(View view, int i) {
        CardStackSettings cardStackSettings = this.swipeSettings;
        int i2 = i - 1;
        float f = i;
        try {
            cardStackSettings.getClass();
            float f1 = 1.0f - (f * 0.050000012f);
            float f2 = f1 + ((1.0f - (((float) i2) * 0.050000012f)) - f1) * this.swipeState.getSwipeRatio();
            view.setScaleX(f2);
            view.setScaleY(f2);
        } catch (IllegalArgumentException e) {
            Logger.log(e.toString());
        }
    }

    @Override
    public final PointF computeScrollVectorForPosition(int i) {
        return null;
    }

    /**
     * Horizontal scrolling needs either swipe mode to accept bufferSize and horizontalSwipe to be
     * set; canScrollVertically uses verticalSwipe in the same way.
     */
    @Override
    public final boolean canScrollHorizontally() {
        CardStackSettings cardStackSettings = this.swipeSettings;
        return (StringDecoder.canSwipeAutomatically(cardStackSettings.bufferSize) || StringDecoder.canSwipeManually(cardStackSettings.bufferSize)) && cardStackSettings.horizontalSwipe;
    }

    @Override
    public final boolean canScrollVertically() {
        CardStackSettings cardStackSettings = this.swipeSettings;
        return (StringDecoder.canSwipeAutomatically(cardStackSettings.bufferSize) || StringDecoder.canSwipeManually(cardStackSettings.bufferSize)) && cardStackSettings.verticalSwipe;
    }

    /**
     * onCardAppeared fires only when the adapter's structure changed and a top view exists after
     * layout.
     */
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        layoutCards(recycler);
        if (state.didStructureChange() && getTopView() != null) {
            View topView = getTopView();
            int index = this.swipeState.swipeIndex;
            this.swipeListener.onCardAppeared(topView);
        }
    }

    /**
     * State 0 is RecyclerView.SCROLL_STATE_IDLE and 1 is SCROLL_STATE_DRAGGING. When idle, a
     * missing or reached target returns status to 1, a target ahead animates again, and a target
     * behind jumps. A drag start sets status 2 only if manual swiping accepts bufferSize.
     */
    @Override
    public final void onScrollStateChanged(int i) {
        CardStackState cardStackState = this.swipeState;
        if (i == 0) {
            int i1 = cardStackState.targetPosition;
            if (i1 == -1) {
                cardStackState.status = 1;
                cardStackState.targetPosition = -1;
            } else if (cardStackState.swipeIndex == i1) {
                cardStackState.status = 1;
                cardStackState.targetPosition = -1;
            } else if (cardStackState.swipeIndex < i1) {
                Logger.log("animateSwipeTo: " + cardStackState.targetPosition);
                animateSwipeTo(cardStackState.targetPosition);
            } else {
                jumpTo(i1);
            }
        } else if (i == 1 && StringDecoder.canSwipeManually(this.swipeSettings.bufferSize)) {
            cardStackState.status = 2;
        }
    }

    /**
     * Subtracts the scroll amount from deltaX, relays out the cards, and returns the amount as
     * fully consumed. Status index 2 always moves; 0, 1 and 5 need manual swiping; 3 needs
     * automatic swiping; any other index consumes nothing.
     */
    @Override
    public final int scrollHorizontallyBy(int i, RecyclerView.Recycler recycler, RecyclerView.State state) {
        CardStackState cardStackState = this.swipeState;
        // When the top index equals the item count, no card is left to drag, so nothing is consumed.
        if (cardStackState.swipeIndex == getItemCount()) {
            return 0;
        }
        int statusIndex = ViewUtils.toStatusIndex(cardStackState.status);
        CardStackSettings cardStackSettings = this.swipeSettings;
        if (statusIndex != 0) {
            if (statusIndex != 1) {
                if (statusIndex == 2) {
                    cardStackState.deltaX -= i;
                    layoutCards(recycler);
                    return i;
                }
                if (statusIndex != 3) {
                    if (statusIndex == 5 && StringDecoder.canSwipeManually(cardStackSettings.bufferSize)) {
                        cardStackState.deltaX -= i;
                        layoutCards(recycler);
                        return i;
                    }
                } else if (StringDecoder.canSwipeAutomatically(cardStackSettings.bufferSize)) {
                    cardStackState.deltaX -= i;
                    layoutCards(recycler);
                    return i;
                }
            } else if (StringDecoder.canSwipeManually(cardStackSettings.bufferSize)) {
                cardStackState.deltaX -= i;
                layoutCards(recycler);
                return i;
            }
        } else if (StringDecoder.canSwipeManually(cardStackSettings.bufferSize)) {
            cardStackState.deltaX -= i;
            layoutCards(recycler);
            return i;
        }
        return 0;
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(-1, -1);
    }

    /**
     * Sets swipeIndex directly, with no animation and no listener calls; requestLayout makes the
     * next layout pass draw the new top card.
     */
    @Override
    public final void scrollToPosition(int i) {
        synchronized (this.lock) {
            if (StringDecoder.canSwipeAutomatically(this.swipeSettings.bufferSize) && this.swipeState.isValidSwipe(i, getItemCount())) {
                this.swipeState.swipeIndex = i;
                requestLayout();
            }
        }
    }

    /**
     * Same rules as scrollHorizontallyBy, applied to deltaY.
     */
    @Override
    public final int scrollVerticallyBy(int i, RecyclerView.Recycler recycler, RecyclerView.State state) {
        CardStackState cardStackState = this.swipeState;
        if (cardStackState.swipeIndex == getItemCount()) {
            return 0;
        }
        int statusIndex = ViewUtils.toStatusIndex(cardStackState.status);
        CardStackSettings cardStackSettings = this.swipeSettings;
        if (statusIndex != 0) {
            if (statusIndex != 1) {
                if (statusIndex == 2) {
                    cardStackState.deltaY -= i;
                    layoutCards(recycler);
                    return i;
                }
                if (statusIndex != 3) {
                    if (statusIndex == 5 && StringDecoder.canSwipeManually(cardStackSettings.bufferSize)) {
                        cardStackState.deltaY -= i;
                        layoutCards(recycler);
                        return i;
                    }
                } else if (StringDecoder.canSwipeAutomatically(cardStackSettings.bufferSize)) {
                    cardStackState.deltaY -= i;
                    layoutCards(recycler);
                    return i;
                }
            } else if (StringDecoder.canSwipeManually(cardStackSettings.bufferSize)) {
                cardStackState.deltaY -= i;
                layoutCards(recycler);
                return i;
            }
        } else if (StringDecoder.canSwipeManually(cardStackSettings.bufferSize)) {
            cardStackState.deltaY -= i;
            layoutCards(recycler);
            return i;
        }
        return 0;
    }
}

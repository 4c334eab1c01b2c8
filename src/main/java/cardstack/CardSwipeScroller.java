/*
 * Moves the top card of a CardStackLayoutManager with RecyclerView's smooth scroll machinery, in a
 * mode chosen by swipeType. onStart writes a status into the manager's shared CardStackState and,
 * in two modes, reports the leaving top view to the swipe listener. onTargetFound then sets
 * distance, duration and interpolator from the card's translation or from the translation helpers,
 * and onStop sends the closing listener calls. CardSnapHelper starts type 3 for a swipe-out and
 * type 4 to bring a card back, both aimed at the top index.
 */
package cardstack;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sylalor.social.app.valrolix.cardstackview.CardStackLayoutManager;

import util.ViewUtils;

/**
 * Smooth scroller that animates the top card when it is swiped out,
 * rewound or returned to its place.
 */
public final class CardSwipeScroller extends RecyclerView.SmoothScroller {
    // 1-based type: 1 and 3 move the card out, 2 and 4 bring it back
    public final int swipeType;
    public final CardStackLayoutManager layoutManager;

    public CardSwipeScroller(int swipeType, CardStackLayoutManager layoutManager) {
        this.swipeType = swipeType;
        this.layoutManager = layoutManager;
    }

    @Override
    protected final void onStart() {
        // Without a manager, listener or state, the scroll starts without touching status or
        // calling anyone.
        if (layoutManager == null || layoutManager.swipeListener == null || layoutManager.swipeState == null) {
            return;
        }
        SwipeListener listener = layoutManager.swipeListener;
        CardStackState state = layoutManager.swipeState;
        // Modes are picked by ViewUtils.indexOf of swipeType, not by swipeType itself; the status
        // written here is what CardStackState.isValidSwipe later compares against 1.
        switch (ViewUtils.indexOf(swipeType)) {
            case 0:
                state.status = 4;
                if (layoutManager.getTopView() != null) {
                    View view = layoutManager.getTopView();
                    layoutManager.getTopIndex();
                    listener.onCardDisappeared(view);
                }
                break;
            case 1:
                state.status = 3;
                break;
            case 2:
                state.status = 6;
                if (layoutManager.getTopView() != null) {
                    View view = layoutManager.getTopView();
                    layoutManager.getTopIndex();
                    listener.onCardDisappeared(view);
                }
                break;
            case 3:
                state.status = 3;
                break;
        }
    }

    @Override
    protected final void onStop() {
        CardStackLayoutManager manager = layoutManager;
        // Unlike onStart, nothing here checks for null, so the manager and its swipeListener must
        // be set by the time the scroll stops.
        SwipeListener listener = manager.swipeListener;
        int ordinal = ViewUtils.indexOf(swipeType);
        if (ordinal == 1) {
            listener.onAnimationStarted();
            View view = manager.getTopView();
            manager.getTopIndex();
            listener.onCardAppeared(view);
        } else if (ordinal == 3) {
            listener.onAnimationFinished();
        }
    }

    @Override
    protected final void onSeekTargetStep(int startPositionX, int startPositionY, RecyclerView.State state, RecyclerView.SmoothScroller.Action interpolator) {
        // This step runs while RecyclerView has not yet found the target view; only the raw value
        // 2 moves the card meanwhile.
        if (swipeType != 2) {
            return;
        }
        AnimationSetting setting = layoutManager.swipeSettings.bottomAnimationSetting;
        // Both helper results are negated: with width 400, height 600 and direction ordinal 0 the
        // helpers give -800 and 150, so the card is scrolled by 800 and -150.
        interpolator.update(-horizontalTranslation(setting), -verticalTranslation(setting), setting.getDuration(), setting.getInterpolator());
    }

    /**
     * Ordinals 0 and 1 send the card two widths to one side or the other; every other direction
     * gives no horizontal movement.
     */
    public final int horizontalTranslation(AnimationSetting setting) {
        CardStackState state = layoutManager.swipeState;
        switch (setting.getDirection().ordinal()) {
            case 0:
                return -state.width * 2;
            case 1:
                return state.width * 2;
        }
        return 0;
    }

    /**
     * Ordinals 0 and 1 add a quarter of the height, while 2 and 3 move two heights up or down;
     * height 600 gives 150, -1200 or 1200.
     */
    public final int verticalTranslation(AnimationSetting setting) {
        CardStackState state = layoutManager.swipeState;
        switch (setting.getDirection().ordinal()) {
            case 0:
            case 1:
                return state.height / 4;
            case 2:
                return -state.height * 2;
            case 3:
                return state.height * 2;
        }
        return 0;
    }

    @Override
    protected final void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        CardStackLayoutManager manager = layoutManager;
        int translationX = (int) targetView.getTranslationX();
        int translationY = (int) targetView.getTranslationY();
        // Modes 1 and 3 scroll by the card's current translation with the bottom setting; mode 0
        // flies it off with the right setting, whose duration CardSnapHelper sets from the fling
        // speed.
        switch (ViewUtils.indexOf(swipeType)) {
            case 0:
                AnimationSetting idleSetting = manager.swipeSettings.rightAnimationSetting;
                action.update(-this.horizontalTranslation(idleSetting), -this.verticalTranslation(idleSetting), idleSetting.getDuration(), idleSetting.getInterpolator());
                break;
            case 1:
                AnimationSetting dragSetting = manager.swipeSettings.bottomAnimationSetting;
                action.update(translationX, translationY, dragSetting.getDuration(), dragSetting.getInterpolator());
                break;
            case 2:
                AnimationSetting settlingSetting = manager.swipeSettings.rightAnimationSetting;
                // Ten times the reversed translation: a card at translationX 40 gets dx -400.
                action.update(-translationX * 10, -translationY * 10, settlingSetting.getDuration(), settlingSetting.getInterpolator());
                break;
            case 3:
                AnimationSetting pageDownSetting = manager.swipeSettings.bottomAnimationSetting;
                action.update(translationX, translationY, pageDownSetting.getDuration(), pageDownSetting.getInterpolator());
                break;
        }
    }
}

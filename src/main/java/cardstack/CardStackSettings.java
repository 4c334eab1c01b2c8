/*
 * Default swipe configuration for a card stack: a visibleCount of 3, every direction in
 * SwipeDirection.all allowed, and separate animation settings for the fly-out and return paths.
 * CardSnapHelper and CardSwipeScroller read it through the layout manager.
 */
package cardstack;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.List;

public final class CardStackSettings {
    public final boolean horizontalSwipe;
    public final boolean verticalSwipe;
    public final int bufferSize;
    public int visibleCount;
    public float maxDegree;
    public float translationInterval = 8.0F;
    public final List<SwipeDirection> directions;
    public AnimationSetting rightAnimationSetting;
    public AnimationSetting bottomAnimationSetting;
    public final LinearInterpolator interpolator;

    public CardStackSettings() {
        this.visibleCount = 3;
        this.maxDegree = 20.0F;
        this.directions = SwipeDirection.all;
        this.horizontalSwipe = true;
        this.verticalSwipe = true;
        this.bufferSize = 1;
        // CardSnapHelper replaces this on every allowed swipe-out with a copy whose duration
        // depends on fling speed.
        this.rightAnimationSetting = new AnimationSetting(SwipeDirection.Right, 200, new AccelerateInterpolator());
        this.bottomAnimationSetting = new AnimationSetting(SwipeDirection.Bottom, 200, new DecelerateInterpolator());
        this.interpolator = new LinearInterpolator();
    }
}

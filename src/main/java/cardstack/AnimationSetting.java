package cardstack;

import android.view.animation.Interpolator;

/**
 * How a card is animated when it is swiped out or brought back: the direction it moves in, the
 * duration in milliseconds and the interpolator.
 */
public class AnimationSetting {
    private final SwipeDirection direction;
    private final int duration;
    private final Interpolator interpolator;

    public AnimationSetting(SwipeDirection direction, int duration, Interpolator interpolator) {
        this.direction = direction;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    public SwipeDirection getDirection() {
        return direction;
    }

    public int getDuration() {
        return duration;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }
}

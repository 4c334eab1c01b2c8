package cardstack;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * The animation of a swipe started from code (the like, dislike and block buttons), built with
 * {@link Builder}: by default to the right, 200 ms, accelerating.
 */
public class SwipeAnimationSetting extends AnimationSetting {

    private SwipeAnimationSetting(SwipeDirection direction, int duration, Interpolator interpolator) {
        super(direction, duration, interpolator);
    }

    public static final class Builder {
        private SwipeDirection direction = SwipeDirection.Right;
        private int duration = 200;
        private Interpolator interpolator = new AccelerateInterpolator();

        public Builder withDirection(SwipeDirection direction) {
            this.direction = direction;
            return this;
        }

        public Builder withDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder withInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public SwipeAnimationSetting build() {
            return new SwipeAnimationSetting(direction, duration, interpolator);
        }
    }
}

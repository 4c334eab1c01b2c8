// Stand-in for androidx.core's WindowInsetsAnimationCompat and its Impl under the names app.insets
// uses: a running insets animation's type mask and interpolated fraction, read from the real one.
package app.view;

import androidx.core.view.WindowInsetsAnimationCompat;

public final class InsetsAnimation {
    public final Impl impl;

    public InsetsAnimation(WindowInsetsAnimationCompat animation) {
        this.impl = new Impl(animation);
    }

    public static final class Impl {
        private final WindowInsetsAnimationCompat animation;

        Impl(WindowInsetsAnimationCompat animation) {
            this.animation = animation;
        }

        public int typeMask() {
            return animation.getTypeMask();
        }

        public float fraction() {
            return animation.getInterpolatedFraction();
        }
    }
}

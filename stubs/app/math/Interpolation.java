// Material's AnimationUtils.lerp (served) under the name and argument order app.insets uses.
package app.math;

import com.google.android.material.animation.AnimationUtils;

public final class Interpolation {
    public static float interpolate(float fraction, int start, int end) {
        return AnimationUtils.lerp(start, end, fraction);
    }
}

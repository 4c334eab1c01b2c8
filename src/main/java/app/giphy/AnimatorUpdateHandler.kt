package app.giphy

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable

import blur.BaseBlurPhotosFragment

import com.giphy.sdk.ui.views.VideoBufferingIndicator
import com.google.android.material.textfield.i_2

/** Updates a target object depending on [kind]:
 *  - 0 → sets the alpha of the [BaseBlurPhotosFragment]'s drawable to the animated value
 *  - 1 → sets the background color of the [VideoBufferingIndicator] to the animated value
 *  - else → sets the alpha of the [i_2]'s view to the animated float value
 */
class AnimatorUpdateHandler(
    val target: Any,
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The casts of target and animatedValue must match kind. A mismatched pair throws
        // ClassCastException on the first frame.
        when (kind) {
            // Drawable alpha takes an Int from 0 to 255, so the animator has to produce Ints in
            // that range.
            0 -> ((target as BaseBlurPhotosFragment).drawable as Drawable).setAlpha(
                animator.animatedValue as Int
            )

            // The animated Int is taken as a packed ARGB color.
            1 -> (target as VideoBufferingIndicator).setBackgroundColor(
                animator.animatedValue as Int
            )

            else -> (target as i_2).d.alpha =
                animator.animatedValue as Float
        }
    }
}

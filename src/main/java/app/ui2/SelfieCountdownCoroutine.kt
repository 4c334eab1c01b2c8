/*
 * When the selfie fragment is resumed, shows the seconds left of a three-second countdown measured
 * from the last detected face. It also marks the countdown as started once more than a quarter
 * second has passed.
 */
package app.ui2

import android.view.View
import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.SelfieVerificationFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt

class SelfieCountdownCoroutine(private val fragment: SelfieVerificationFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.lifecycle.withResumed {
            // Example: a face seen 1.2 s ago gives 3 − 1.2 = 1.8, shown as 2.
            var diff = 3 - (System.currentTimeMillis() - fragment.lastFaceTime) / 1000.0

            // Values that round below 0 are clamped to 0, and values that round above 3 are
            // clamped to 3.
            if (diff.roundToInt() < 0)
                diff = 0.0
            else if (diff.roundToInt() > 3)
                diff = 3.0

            if (diff < 2.75)
                fragment.viewModel.countdownStarted = true

            fragment.binding!!.countDownText.apply {
                text = diff.roundToInt().toString()
                visibility = View.VISIBLE
            }
        }
    }
}

/*
 * Suspends until the premium fragment is resumed, then refreshes its view state.
 */
package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.PremiumFragment

suspend fun PremiumFragment.updateView() {
    lifecycle.withResumed {
        updateViewState()
    }
}

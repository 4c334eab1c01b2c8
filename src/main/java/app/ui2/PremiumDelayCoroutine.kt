/*
 * After a 4000 ms delay, this launches premiumPagerContinuation in lifecycleScope and stores its
 * Job in observeJob. If the caller is cancelled during the wait, nothing is launched.
 */
package app.ui2

import androidx.lifecycle.lifecycleScope
import com.sylalor.social.app.valrolix.fragments.PremiumFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun PremiumFragment.premiumDelayCoroutine() {
        delay(4000)
        observeJob = lifecycleScope.launch {
            premiumPagerContinuation()
        }
    }

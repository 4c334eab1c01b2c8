/*
 * Suspend block that waits until the settings fragment is resumed and then rebuilds its premium
 * section. If the lifecycle is destroyed first, withResumed throws instead.
 */
package app.ui2

import androidx.lifecycle.withResumed
import kotlinx.coroutines.CoroutineScope
import com.sylalor.social.app.valrolix.fragments.SettingsFragment

class SettingsUpdateAction(private val fragment: SettingsFragment) : suspend (CoroutineScope) -> Unit {


    override suspend fun invoke(scope: CoroutineScope) {
        fragment.lifecycle.withResumed {
            fragment.setupPremiumSection()
        }
    }
}

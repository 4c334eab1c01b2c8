/*
 * Waits four seconds, then starts SettingsPagerAdvancer on the fragment's lifecycleScope.
 */
package app.ui2

import androidx.lifecycle.lifecycleScope
import com.sylalor.social.app.valrolix.fragments.SettingsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SettingsDelayCoroutine(
    private val fragment: SettingsFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(4000)
        // The launched Job is stored in premiumJob so the fragment holds a handle to it.
        fragment.premiumJob = fragment.lifecycleScope.launch { SettingsPagerAdvancer(fragment).execute() }
    }
}

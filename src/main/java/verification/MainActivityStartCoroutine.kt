/*
 * Suspending block that passes the MainActivity, together with a MainActivityStartTask created for
 * it, to ViewBinder.runWithActivity.
 */
package verification

import app.util.ViewBinder
import com.sylalor.social.app.valrolix.activities.MainActivity
import kotlinx.coroutines.CoroutineScope

class MainActivityStartCoroutine(private val mainActivity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ViewBinder.runWithActivity(mainActivity, MainActivityStartTask(mainActivity))
    }
}

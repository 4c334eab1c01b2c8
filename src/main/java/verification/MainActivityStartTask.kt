package verification

import com.sylalor.social.app.valrolix.activities.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The home screen's work while it is started: the answer of the Facebook token check goes to
 * AuthEventCollector (an invalid token asks the user to sign in again).
 */
class MainActivityStartTask(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.facebookValidateAccessTokenFlowExposed.collect(AuthEventCollector(activity, 0))
    }
}

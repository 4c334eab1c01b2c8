/*
 * Runs as a coroutine body after a swipe. Once the swipe fragment is resumed and the response
 * reports a match, it logs a swipe_match event. It clears the filters-active binding flag when the
 * swiped user is the current user, then shows the match dialog.
 */
package app.ui2

import androidx.lifecycle.withResumed
import app.callbacks.LocationPermissionHelper
import app.country.BaseUser
import com.sylalor.social.app.valrolix.api.responses.SwipeResponse
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class SwipeMatchTask(
    private val owner: SwipeFragment,
    private val response: SwipeResponse,
    private val user: BaseUser,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.withResumed {
            if (response.matched) {
                owner.logEvent("swipe_match")
                LocationPermissionHelper.currentUser?.let { currentUser ->
                    if (currentUser.userId == user.userId) {
                        owner.binding.setFiltersActive(false)
                    }
                }
                owner.showMatchDialog(user)
            }
        }
    }
}

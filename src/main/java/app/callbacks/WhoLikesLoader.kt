/*
 * Every 60 seconds, starting after the first wait, fetches the first 50 who-likes-me users, merges
 * them into LikesManager and notifies its listeners. Errors are logged and polling continues until
 * the coroutine is cancelled.
 */
package app.callbacks

import app.logging.Logger
import api.ApiService
import kotlinx.coroutines.delay
import verification.FragmentDispatchTask

suspend fun loadWhoLikesMe(jwtToken: String, myId: String) {
    while (true) {
        delay(60000L)
        try {
            val response = ApiService.service.getWhoLikesMe(
                true, 50, 0, jwtToken, myId
            )
            response.users?.let { users ->
                LikesManager.addSwipeUsers(users)
            }
            LikesManager.likesListeners.values.forEach { listener ->
                (listener as FragmentDispatchTask).runSecondary()
            }
        } catch (e: Exception) {
            Logger.log(e.toString())
        }
    }
}

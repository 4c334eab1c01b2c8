package app.callbacks

import app.country.BaseUser

/**
 * Told when a like or dislike of a user sent from the likes screen failed (SwipeCallback), so the
 * screen can drop its waiting state.
 */
interface UserCallback {
    fun onSwipeFailed(user: BaseUser)
}

package app.callbacks

import app.country.BaseUser

/**
 * Told when a user shown on a screen changed, for example after a like or a block.
 */
interface UserCallback {
    fun onUserUpdated(user: BaseUser)
}

/*
 * When the likes fragment is resumed, notifies its likes view model that the data changed.
 */
package app.ui2

import androidx.lifecycle.withResumed

class ServiceStartTask(private val owner: LikesFragment) {
    suspend fun run() = owner.withResumed {
        owner.getLikesViewModel().notifyDataSetChanged()
    }
}

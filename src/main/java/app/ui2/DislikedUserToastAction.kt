/*
 * Once the owning LikesFragment is resumed, carries out a dislike of a liked user. It shows a long
 * toast naming the user, then blocks that user in LikesManager, reloads the sorted likes list into
 * the view model and refreshes the view state.
 */
package app.ui2

import android.widget.Toast
import androidx.lifecycle.withResumed
import app.callbacks.LikesManager
import app.country.BaseUser
import com.sylalor.social.app.valrolix.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class DislikedUserToastAction(
    private val owner: LikesFragment,
    private val user: BaseUser,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.lifecycle.withResumed {
            owner.context?.let {
                val disliked = user.username ?: return@let
                // With no context or no username, only the toast is skipped. return@let leaves
                // just the let block, so the block and refresh below still run.
                if (owner.appPreferences.getGender().startsWith("f", ignoreCase = true)) {
                    Toast.makeText(it, owner.getString(R.string.user_disliked_from_likes_toast, disliked), Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(it, owner.getString(R.string.user_disliked_from_likes_toast_f, disliked), Toast.LENGTH_LONG).show()
                }
            }
            LikesManager.blockUser(user)
            owner.getLikesViewModel().setItems(LikesManager.sortedLikedUsers())
            owner.updateViewState()
        }
    }
}

/*
 * Once the profile fragment is resumed, sets its empty-state image to the chat icon when
 * currentTab is 1. Any other value, including null, gives the likes icon. Exceptions are logged,
 * not thrown.
 */
package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.R
import app.logging.Logger.log

internal class LikesIconUpdater(private val owner: CreateProfileFragment2) {

    suspend fun update() {
        owner.lifecycle.withResumed {
            try {
                if (owner.viewModel.currentTab.value == 1) {
                    owner.binding.image.setImageResource(R.drawable.icon_chat_empty)
                } else {
                    owner.binding.image.setImageResource(R.drawable.icon_likes_empty)
                }
            } catch (e: Exception) {
                log(e.toString())
            }
        }
    }
}

/*
 * Waits until the fragment is resumed, then shows the verify-profile button and sets
 * NoOpClickListener.INSTANCE as its click listener.
 */
package app.ui2

import android.view.View
import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.EditUserDetailFragment

internal class EditUserDetailBindingTask(private val fragment: EditUserDetailFragment) {

    suspend fun run() {
        fragment.withResumed {
            fragment.binding.verifyProfileButton.setOnClickListener(NoOpClickListener.INSTANCE)
            fragment.binding.verifyProfileButton.visibility = View.VISIBLE
        }
    }
}

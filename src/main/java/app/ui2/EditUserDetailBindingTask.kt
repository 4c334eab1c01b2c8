package app.ui2

import android.view.View
import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.EditUserDetailFragment

internal class EditUserDetailBindingTask(private val fragment: EditUserDetailFragment) {

    suspend fun run() {
        fragment.withResumed {
            // The button becomes visible with a no-op listener, so tapping does nothing.
            fragment.binding.verifyButton.setOnClickListener(ClickCallback.NO_OP)
            fragment.binding.verifyButton.visibility = View.VISIBLE
        }
    }
}

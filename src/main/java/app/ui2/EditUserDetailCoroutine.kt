/*
 * Waits until the fragment is resumed, then hides its loading overlay by setting it to GONE.
 */
package app.ui2

import android.view.View
import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.EditUserDetailFragment

suspend fun EditUserDetailFragment.hideProgressWhenResumed() {
    withResumed {
        binding.loadingOverlay.visibility = View.GONE
    }
}

package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.EditUserDetailFragment

/**
 * Refreshes the photo adapter once the fragment's lifecycle is at least RESUMED.
 *
 * Fails if the lifecycle is already destroyed.
 */
suspend fun EditUserDetailFragment.onResumeContent(): Unit = withResumed {
    // withResumed runs this on the main thread, so the adapter may touch views here.
    photoAdapter.notifyDataSetChanged()
}

/*
 * One listener class serves several controls of the user detail screen, and action picks the
 * handler. Action 0 finishes the activity, returning the selected tab. Actions 2 and 3 finish with
 * fixed result codes. Action 1 and the default case launch work in the fragment's lifecycleScope,
 * so it is tied to the fragment's lifecycle.
 */
package app.ui2

import android.app.Activity
import android.content.Intent
import android.view.View
import com.sylalor.social.app.valrolix.fragments.UserDetailFragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.launch

/**
 * action picks the handler: 0 returns the tab position, 1 shows the travel info, 2 and 3 finish
 * with a code, others show the report dialog.
 */
internal class UserDetailClickListener(val fragment: UserDetailFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val intent = Intent()
                // The selected tab position is returned under INTENT_TAG_SELECTED_TAB_POSITION for
                // the calling activity to read.
                intent.putExtra("INTENT_TAG_SELECTED_TAB_POSITION", fragment.viewModel.currentTabPosition)
                fragment.activity?.setResult(Activity.RESULT_OK, intent)
                fragment.activity?.finish()
            }
            1 -> {
                fragment.lifecycleScope.launch {
                    UserDetailTravelInfoCoroutine(fragment)
                }
            }
            // Actions 2 and 3 pass result codes 2 and 1, not their own numbers.
            2 -> fragment.finishWithResult(2)
            3 -> fragment.finishWithResult(1)
            else ->
                fragment.lifecycleScope.launch {
                    // UserDetailActions with argument 2 runs only after the fragment reaches the
                    // resumed state.
                    fragment.withResumed { UserDetailActions(fragment, 2)() }
                }
        }
    }
}

/*
 * Handles the keyboard Next action for three sign-in screens, chosen by type; each case casts
 * target to its screen class and launches that screen's work in its lifecycle scope.
 */
package app.ui2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.sylalor.social.app.valrolix.fragments.FacebookLoginPermissionsInfoFragment
import com.sylalor.social.app.valrolix.fragments.SignInFragment
import kotlinx.coroutines.launch
import app.ui2.BaseAnalyticsFragment as BaseAuthFragment

class MultiEditorActionListener(target: BaseAuthFragment, type: Int) : TextView.OnEditorActionListener {
    val type: Int = type
    val target: BaseAuthFragment = target

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Type 0 means EmailSignUpFragment, 1 FacebookLoginPermissionsInfoFragment, and any other
        // value SignInFragment; a target of the wrong class throws ClassCastException before
        // actionId is even checked.
        when (type) {
            0 -> {
                val fragment = target as EmailSignUpFragment
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    fragment.lifecycleScope.launch { SecondFrameTask(fragment).run() }
                    return true
                }
            }

            1 -> {
                val fragment = target as FacebookLoginPermissionsInfoFragment
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    fragment.lifecycleScope.launch { fragment.hideKeyboardWhenResumed() }
                    return true
                }
            }

            else -> {
                val fragment = target as SignInFragment
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    fragment.lifecycleScope.launch { fragment.signInCoroutine() }
                    return true
                }
            }
        }
        // Actions other than Next return false, leaving them to the default editor handling.
        return false
    }
}

/*
 * Runs one of four login-screen reactions, chosen by the action code fixed at construction. Code 0
 * hides progress. Code 1 hides progress and shows a long general-error snackbar. Code 2 opens
 * email sign-up, and any other code opens sign-in.
 */
package app.ui2

import android.content.Intent
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.EmailSignUpActivity
import com.sylalor.social.app.valrolix.activities.SignInActivity
import com.sylalor.social.app.valrolix.fragments.LoginFragment
import com.google.android.material.snackbar.Snackbar

class LoginFragmentAction(
    private val fragment: LoginFragment,
    private val action: Int
) : () -> Unit {
    override operator fun invoke() {
        when (action) {
            0 -> {
                fragment.hideProgress()
            }
            1 -> {
                fragment.hideProgress()
                // Without a context the fragment is detached, so the snackbar is skipped, but
                // progress has still been hidden.
                if (fragment.context != null) {
                    val snackbar = Snackbar.make(
                        fragment.binding.root,
                        R.string.error_general,
                        Snackbar.LENGTH_LONG
                    )
                    snackbar.show()
                }
            }
            2 -> {
                val intent = Intent(fragment.context, EmailSignUpActivity::class.java)
                fragment.startActivity(intent)
            }
            else -> {
                val intent = Intent(fragment.context, SignInActivity::class.java)
                fragment.startActivity(intent)
            }
        }
    }
}

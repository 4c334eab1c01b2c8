package ui

import android.view.View
import app.ui2.LoginFragmentAction
import com.sylalor.social.app.valrolix.fragments.LoginFragment

/**
 * The login screen's two sign-in buttons: kind 0 (email) opens the email sign-up, any other kind
 * (log in) opens the sign-in screen; LoginFragmentAction holds both actions (its kinds 2 and 3).
 */
class LoginClickListener(private val fragment: LoginFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        LoginFragmentAction(fragment, if (kind == 0) 2 else 3)()
    }
}

/*
 * Maps the login screen onto typed fields: a progress container, a Facebook LoginButton, email and
 * login buttons and a terms text. bind is the sole factory and wraps a root the caller already
 * inflated.
 */
package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.facebook.login.widget.LoginButton
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.fragment_login: its root and the views the screen reads, looked up by id.
 */
class LoginBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val progressRoot: ConstraintLayout,
    @JvmField val facebookButton: LoginButton,
    @JvmField val emailButton: AppCompatButton,
    @JvmField val loginButton: AppCompatButton,
    @JvmField val termsPrivacyTextView: AppCompatTextView
) : ViewBinding {
    /**
     * Returns root as ConstraintLayout.
     */
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun bind(rootView: View): LoginBinding {
            // Throws ClassCastException if the root is not a ConstraintLayout.
            val root = rootView as ConstraintLayout
            // Positional arguments in constructor order; facebook_button fills the LoginButton
            // field.
            return LoginBinding(
                root,
                required(rootView, R.id.progress_root),
                required(rootView, R.id.facebook_button),
                required(rootView, R.id.email_button),
                required(rootView, R.id.login_button),
                required(rootView, R.id.terms_privacy_text_view)
            )
        }
    }
}

/*
 * Binds the sign-in screen: email and password edit texts, login button, reset-password text, and
 * a LinearLayout content container beside a loading container. inflate creates the layout
 * detached, adds it to the parent only on request and passes it to bind, which also accepts a root
 * inflated elsewhere.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.fragment_sign_in: its root and the views the screen reads, looked up by id.
 */
class FragmentSignInBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val emailInput: TextInputEditText,
    @JvmField val passwordInput: TextInputEditText,
    @JvmField val loginButton: AppCompatButton,
    @JvmField val resetPasswordTextView: AppCompatTextView,
    @JvmField val rootContent: LinearLayout,
    @JvmField val rootLoading: ConstraintLayout
) : ViewBinding {
    /**
     * Returns root already typed as ConstraintLayout.
     */
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSignInBinding {
            // Not attached here; a non-null parent only lends layout params.
            val view = inflater.inflate(R.layout.fragment_sign_in, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentSignInBinding {
            // Throws ClassCastException for a root that is not a ConstraintLayout.
            val root = rootView as ConstraintLayout
            // Arguments follow constructor order; email_input fills the TextInputEditText
            // emailInput, not a layout wrapper.
            return FragmentSignInBinding(
                root,
                required(rootView, R.id.email_input),
                required(rootView, R.id.password_input),
                required(rootView, R.id.login_button),
                required(rootView, R.id.reset_password_text_view),
                required(rootView, R.id.root_content),
                required(rootView, R.id.root_loading)
            )
        }
    }
}

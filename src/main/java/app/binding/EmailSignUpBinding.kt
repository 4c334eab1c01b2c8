/*
 * Maps the first email sign-up form onto typed fields: three input layouts, each paired with its
 * edit text, plus the next button. Only bind is offered, so the caller inflates the layout itself
 * and passes the resulting root in.
 */
package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.fragment_email_sign_up_first: its root and the views the screen reads, looked up by id.
 */
class EmailSignUpBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val nameInput: TextInputLayout,
    @JvmField val nameInputEdittext: TextInputEditText,
    @JvmField val emailInput: TextInputLayout,
    @JvmField val emailInputEdittext: TextInputEditText,
    @JvmField val passwordInput: TextInputLayout,
    @JvmField val passwordInputEdittext: TextInputEditText,
    @JvmField val nextButton: AppCompatButton
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        /**
         * Exposes bind to Java as a static method on the class itself.
         */
        @JvmStatic
        fun bind(rootView: View): EmailSignUpBinding {
            // A root that is not a ConstraintLayout fails here with ClassCastException before any
            // lookup.
            val root = rootView as ConstraintLayout
            // Arguments are positional, so their order must track the constructor's parameters.
            return EmailSignUpBinding(
                root,
                required(rootView, R.id.name_input),
                required(rootView, R.id.name_input_edittext),
                required(rootView, R.id.email_input),
                required(rootView, R.id.email_input_edittext),
                required(rootView, R.id.password_input),
                required(rootView, R.id.password_input_edittext),
                required(rootView, R.id.next_button)
            )
        }
    }
}

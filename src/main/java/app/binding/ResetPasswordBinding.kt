/*
 * Builds the reset-password screen's binding from a view that is already inflated. bind casts the
 * top view and looks up the content root, the email field, the reset button and the loading root,
 * in constructor order.
 */
package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.fragment_reset_password: its root and the views the screen reads, looked up by id.
 */
class ResetPasswordBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val rootContent: ConstraintLayout,
    @JvmField val emailInputEditText: TextInputEditText,
    @JvmField val resetButton: AppCompatButton,
    @JvmField val rootLoading: ConstraintLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun bind(rootView: View): ResetPasswordBinding {
            // A top view that is not a ConstraintLayout throws ClassCastException here, before any
            // child lookup.
            val root = rootView as ConstraintLayout
            // A missing id throws NullPointerException from required, naming the id.
            return ResetPasswordBinding(
                root,
                required(rootView, R.id.root_content),
                required(rootView, R.id.email_input_edit_text),
                required(rootView, R.id.reset_button),
                required(rootView, R.id.root_loading)
            )
        }
    }
}

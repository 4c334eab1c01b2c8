/*
 * Maps the second sign-up step onto typed fields: progress and content containers, two gender
 * icons, a date picker and the next button. bind wraps a root that the caller has already
 * inflated.
 */
package app.binding

import android.view.View
import android.widget.DatePicker
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.fragment_email_sign_up_second: its root and the views the screen reads, looked up by id.
 */
class EmailSignUpSecondBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val rootProgress: ConstraintLayout,
    @JvmField val rootContent: ConstraintLayout,
    @JvmField val maleIcon: AppCompatImageView,
    @JvmField val femaleIcon: AppCompatImageView,
    @JvmField val datePicker: DatePicker,
    @JvmField val nextButton: AppCompatButton
) : ViewBinding {
    /**
     * Returns root typed as ConstraintLayout rather than View.
     */
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun bind(rootView: View): EmailSignUpSecondBinding {
            // Throws ClassCastException when the given root is not a ConstraintLayout.
            val root = rootView as ConstraintLayout
            // Values go in by position, in constructor order; root_progress and root_content fill
            // rootProgress and rootContent.
            return EmailSignUpSecondBinding(
                root,
                required(rootView, R.id.root_progress),
                required(rootView, R.id.root_content),
                required(rootView, R.id.male_icon),
                required(rootView, R.id.female_icon),
                required(rootView, R.id.datePicker),
                required(rootView, R.id.next_button)
            )
        }
    }
}

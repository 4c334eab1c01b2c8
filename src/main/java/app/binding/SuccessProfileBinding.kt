package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.dialog_succ_completed_profile: its root and the views the screen reads, looked up by id.
 */
class SuccessProfileBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val button: AppCompatButton
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SuccessProfileBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SuccessProfileBinding {
            val view = inflater.inflate(R.layout.dialog_succ_completed_profile, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        /** Throws NullPointerException naming the first view the layout lacks. */
        @JvmStatic
        fun bind(rootView: View): SuccessProfileBinding {
            val root = rootView as ConstraintLayout
            return SuccessProfileBinding(
                root,
                required(rootView, R.id.continue_button)
            )
        }

        private fun <V : View> required(rootView: View, id: Int): V =
            ViewBindings.findChildViewById<V>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}

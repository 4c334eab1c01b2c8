package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.adapter_dialog_report_user: its root and the views the screen reads, looked up by id.
 */
class LikesSingleBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val otherEditText: AppCompatEditText,
    @JvmField val radioButton: AppCompatRadioButton,
    @JvmField val rootButton: ConstraintLayout,
    @JvmField val rootEditText: ConstraintLayout,
    @JvmField val titleText: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LikesSingleBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LikesSingleBinding {
            val view = inflater.inflate(R.layout.adapter_dialog_report_user, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        /** Throws NullPointerException naming the first view the layout lacks. */
        @JvmStatic
        fun bind(rootView: View): LikesSingleBinding {
            val root = rootView as ConstraintLayout
            return LikesSingleBinding(
                root,
                required(rootView, R.id.other_edit_text),
                required(rootView, R.id.radio_button),
                required(rootView, R.id.root_button),
                required(rootView, R.id.root_edit_text),
                required(rootView, R.id.title_text)
            )
        }

        private fun <V : View> required(rootView: View, id: Int): V =
            ViewBindings.findChildViewById<V>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}

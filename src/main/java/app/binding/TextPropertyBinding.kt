package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.fragment_edit_user_text_property: its root and the views the screen reads, looked up by id.
 */
class TextPropertyBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val inputLayout: TextInputLayout,
    @JvmField val editInputText: TextInputEditText,
    @JvmField val rootContent: ConstraintLayout,
    @JvmField val rootLoading: ConstraintLayout,
    @JvmField val saveButton: AppCompatButton
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TextPropertyBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TextPropertyBinding {
            val view = inflater.inflate(R.layout.fragment_edit_user_text_property, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        /** Throws NullPointerException naming the first view the layout lacks. */
        @JvmStatic
        fun bind(rootView: View): TextPropertyBinding {
            val root = rootView as ConstraintLayout
            return TextPropertyBinding(
                root,
                required(rootView, R.id.edit_input_layout),
                required(rootView, R.id.edit_input_text),
                required(rootView, R.id.root_content),
                required(rootView, R.id.root_loading),
                required(rootView, R.id.save_button)
            )
        }

        private fun <V : View> required(rootView: View, id: Int): V =
            ViewBindings.findChildViewById<V>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}

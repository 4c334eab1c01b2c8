package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.fragment_info_filling_property: its root and the views the screen reads, looked up by id.
 */
class FragmentInfoFillingPropertyBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val editInputLayout: TextInputLayout,
    @JvmField val editInputText: TextInputEditText,
    @JvmField val edittextRootView: ConstraintLayout,
    @JvmField val listRootView: ConstraintLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val rootContent: ConstraintLayout,
    @JvmField val rootLoading: ConstraintLayout,
    @JvmField val saveButton: AppCompatButton,
    @JvmField val skipButton: AppCompatButton,
    @JvmField val titleText: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentInfoFillingPropertyBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentInfoFillingPropertyBinding {
            val view = inflater.inflate(R.layout.fragment_info_filling_property, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        /** Throws NullPointerException naming the first view the layout lacks. */
        @JvmStatic
        fun bind(rootView: View): FragmentInfoFillingPropertyBinding {
            val root = rootView as ConstraintLayout
            return FragmentInfoFillingPropertyBinding(
                root,
                required(rootView, R.id.edit_input_layout),
                required(rootView, R.id.edit_input_text),
                required(rootView, R.id.edittext_root_view),
                required(rootView, R.id.list_root_view),
                required(rootView, R.id.recycler_view),
                required(rootView, R.id.root_content),
                required(rootView, R.id.root_loading),
                required(rootView, R.id.save_button),
                required(rootView, R.id.skip_button),
                required(rootView, R.id.title_text)
            )
        }

        private fun <V : View> required(rootView: View, id: Int): V =
            ViewBindings.findChildViewById<V>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}

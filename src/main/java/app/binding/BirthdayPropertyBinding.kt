package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.fragment_edit_user_birthday_property: its root and the views the screen reads, looked up by id.
 */
class BirthdayPropertyBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val datePicker: DatePicker,
    @JvmField val rootContent: LinearLayoutCompat,
    @JvmField val rootLoading: ConstraintLayout,
    @JvmField val saveButton: AppCompatButton
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BirthdayPropertyBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BirthdayPropertyBinding {
            val view = inflater.inflate(R.layout.fragment_edit_user_birthday_property, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        /** Throws NullPointerException naming the first view the layout lacks. */
        @JvmStatic
        fun bind(rootView: View): BirthdayPropertyBinding {
            val root = rootView as ConstraintLayout
            return BirthdayPropertyBinding(
                root,
                required(rootView, R.id.datePicker),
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

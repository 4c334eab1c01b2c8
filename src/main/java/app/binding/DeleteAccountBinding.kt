/*
 * Wraps the delete-account layout: inflate builds the tree and passes it to bind, which casts the
 * root and gathers the title, the delete button and the content and progress containers in
 * constructor order.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.fragment_delete_account: its root and the views the screen reads, looked up by id.
 */
class DeleteAccountBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val titleView: AppCompatTextView,
    @JvmField val deleteButton: AppCompatButton,
    @JvmField val contentRoot: ConstraintLayout,
    @JvmField val progressRoot: ConstraintLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DeleteAccountBinding {
            // Inflated detached so the parent gives only layout params; with attachToParent true
            // the view is added below, and with a null parent it stays detached.
            val view = inflater.inflate(R.layout.fragment_delete_account, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): DeleteAccountBinding {
            val root = rootView as ConstraintLayout
            // contentRoot and progressRoot are both ConstraintLayouts, so a swapped order here
            // would compile and bind the wrong container.
            return DeleteAccountBinding(
                root,
                required(rootView, R.id.title_view),
                required(rootView, R.id.delete_button),
                required(rootView, R.id.content_root),
                required(rootView, R.id.progress_root)
            )
        }
    }
}

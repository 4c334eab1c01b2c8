/*
 * Binds the report dialog's views from a tree that is already inflated. There is no inflate here,
 * so the caller inflates the layout and passes its root to bind. The dialog's yes and no choices
 * are text views, listed under a RecyclerView.
 */
package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.dialog_report_user: its root and the views the screen reads, looked up by id.
 */
class ReportUserBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val rootView: ConstraintLayout,
    @JvmField val rootViewDialog: ConstraintLayout,
    @JvmField val titleTextView: AppCompatTextView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val yesTextView: AppCompatTextView,
    @JvmField val noTextView: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun bind(rootView: View): ReportUserBinding {
            val root = rootView as ConstraintLayout
            // The root is passed twice, so root and rootView are the same object. Only the other
            // five ids are looked up, and each is checked.
            return ReportUserBinding(
                root,
                root,
                required(rootView, R.id.root_view_dialog),
                required(rootView, R.id.title_text_view),
                required(rootView, R.id.recycler_view),
                required(rootView, R.id.yes_text_view),
                required(rootView, R.id.no_text_view)
            )
        }
    }
}

/*
 * Binds the dislike tutorial dialog from a tree that is already inflated. bind is the only way in
 * here, so inflating the layout is the caller's job.
 */
package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.dialog_tutorial_dislike: its root and the views the screen reads, looked up by id.
 */
class TutorialDislikeDialogBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val topRootView: ConstraintLayout,
    @JvmField val dislikeButton1: AppCompatImageView,
    @JvmField val tutorialContinue: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun bind(rootView: View): TutorialDislikeDialogBinding {
            val root = rootView as ConstraintLayout
            // root fills both the root and rootLayout slots, so they are one view. Only the top
            // view, the dislike image and the continue text are looked up, and each fails with
            // NullPointerException when absent.
            return TutorialDislikeDialogBinding(
                root,
                root,
                required(rootView, R.id.top_root_view),
                required(rootView, R.id.dislike_button_1),
                required(rootView, R.id.tutorial_continue)
            )
        }
    }
}

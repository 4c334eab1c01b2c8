package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.dialog_tutorial_like: its root and the views the screen reads, looked up by id.
 */
class TutorialLikeBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val likeButton: AppCompatImageView,
    @JvmField val dialogRoot: ConstraintLayout,
    @JvmField val topRoot: ConstraintLayout,
    @JvmField val tutorialContinue: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TutorialLikeBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TutorialLikeBinding {
            val view = inflater.inflate(R.layout.dialog_tutorial_like, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        /** Throws NullPointerException naming the first view the layout lacks. */
        @JvmStatic
        fun bind(rootView: View): TutorialLikeBinding {
            val root = rootView as ConstraintLayout
            return TutorialLikeBinding(
                root,
                required(rootView, R.id.like_button_1),
                root,
                required(rootView, R.id.top_root_view),
                required(rootView, R.id.tutorial_continue)
            )
        }

        private fun <V : View> required(rootView: View, id: Int): V =
            ViewBindings.findChildViewById<V>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}

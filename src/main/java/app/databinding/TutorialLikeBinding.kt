package app.databinding

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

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
}

package app.binding

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.dialog_match: its root and the views the screen reads, looked up by id.
 */
class DialogMatchBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val keepSwipingButton: AppCompatButton,
    @JvmField val otherNameTextView: AppCompatTextView,
    @JvmField val photoView: AppCompatImageView,
    @JvmField val startChatButton: AppCompatButton
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}

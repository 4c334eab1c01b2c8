package app.binding

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.dialog_succ_completed_profile: its root and the views the screen reads, looked up by id.
 */
class SuccessProfileBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val button: AppCompatButton
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}

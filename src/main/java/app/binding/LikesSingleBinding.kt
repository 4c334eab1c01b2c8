package app.binding

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.adapter_dialog_report_user: its root and the views the screen reads, looked up by id.
 */
class LikesSingleBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val otherEditText: AppCompatEditText,
    @JvmField val radioButton: AppCompatRadioButton,
    @JvmField val rootButton: ConstraintLayout,
    @JvmField val rootEditText: ConstraintLayout,
    @JvmField val titleText: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}

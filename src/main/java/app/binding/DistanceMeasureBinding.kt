package app.binding

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.dialog_distance_measure: its root and the views the screen reads, looked up by id.
 */
class DistanceMeasureBinding(
    @JvmField val buttonsRoot: ConstraintLayout,
    @JvmField val noTextView: AppCompatTextView,
    @JvmField val kilometres: AppCompatRadioButton,
    @JvmField val miles: AppCompatRadioButton,
    @JvmField val yesTextView: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = buttonsRoot
}

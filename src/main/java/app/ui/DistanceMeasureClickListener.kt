package app.ui

import android.view.View

/**
 * Click handler of the distance unit dialog. Kinds UNIT_MILES and UNIT_KM are the two radio
 * buttons and record the unit; kind 2 (yes) hands the chosen unit to the host (which converts the
 * filter distance, stores the unit and refreshes the settings screen) and closes the dialog; kind 3
 * (no) closes it without storing anything.
 */
internal class DistanceMeasureClickListener(
    private val dialog: DistanceMeasureDialog,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            DistanceMeasureDialog.UNIT_MILES, DistanceMeasureDialog.UNIT_KM -> dialog.onUnitSelected(view)
            2 -> {
                dialog.listener?.onDistanceMeasureSelected(dialog.selectedMeasure)
                dialog.dismiss()
            }
            else -> dialog.dismiss()
        }
    }
}

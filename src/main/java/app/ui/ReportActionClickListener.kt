package app.ui

import android.view.View

/**
 * Click handler of the report dialog's buttons: kind 0 (the report button) passes the chosen reason
 * position and its text to the host and closes the dialog; any other kind (cancel, a tap outside
 * the dialog card) only closes it.
 */
class ReportActionClickListener(
    private val dialog: ReportUserDialogFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                dialog.listener?.onResult(dialog.tagPosition, dialog.reasonText)
                dialog.dismiss()
            }
            else -> dialog.dismiss()
        }
    }
}

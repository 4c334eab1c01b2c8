package app.ui

import androidx.lifecycle.withResumed

/**
 * Applies the selected report reason once the fragment is resumed.
 */
internal class ResumeReportAction(
    private val fragment: ReportUserDialogFragment,
  private val position: Int,
  private val reasonText: String,
) {
  suspend fun run() {
    // Suspends until the lifecycle reaches RESUMED, then applies the selection.
    fragment.lifecycle.withResumed {
      fragment.adapter.setSelected(position, reasonText)
    }
  }
}

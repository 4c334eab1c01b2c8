package app.ui

import androidx.lifecycle.withResumed
import kotlinx.coroutines.CoroutineScope

/**
 * Applies the selected report reason once the fragment is resumed.
 */
internal class ResumeReportAction(
    private val fragment: ReportUserDialogFragment,
  private val position: Int,
  private val reasonText: String?,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) = run()

  suspend fun run() {
    // Suspends until the lifecycle reaches RESUMED, then applies the selection.
    fragment.lifecycle.withResumed {
      fragment.adapter.setSelected(position, reasonText)
    }
  }
}

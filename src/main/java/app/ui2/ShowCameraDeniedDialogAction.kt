/*
 * Shows the camera permission-denied dialog from a PermissionFragment's activity. It first
 * dismisses any dialog already shown under the same tag, so a repeat call replaces it rather than
 * stacking another. Nothing happens if the fragment has no activity.
 */
package app.ui2

import app.ui.PermissionDeniedDialogFragment

class ShowCameraDeniedDialogAction(
    private val host: PermissionFragment,
    private val title: String,
    private val permanentlyDenied: Boolean,
    private val showRationale: Boolean,
) : () -> Unit {
    override fun invoke() {
        host.activity?.apply {
            val dialog =
                supportFragmentManager.findFragmentByTag("showCameraDeniedDialog") as? PermissionDeniedDialogFragment
            dialog?.dismiss()
            PermissionDeniedDialogFragment.newInstance(
                title.toString(),
                permanentlyDenied,
                showRationale
            )
                .show(supportFragmentManager, "showCameraDeniedDialog")
        }
    }
}

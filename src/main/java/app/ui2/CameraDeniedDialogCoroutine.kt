/*
 * Shows the permission-denied dialog once the parent fragment is at least resumed, first
 * dismissing any dialog already shown under the same tag so that only one stays on screen.
 */
package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import app.ui.PermissionDeniedDialogFragment

suspend fun cameraDeniedDialog(
    parent: PermissionFragment,
    permissionType: String,
    showRequest: Boolean,
    neverAskAgain: Boolean
) {
    parent.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
        // Does nothing if the fragment is no longer attached to an activity.
        parent.activity?.let {
            val dialogFragment =
                it.supportFragmentManager.findFragmentByTag("showCameraDeniedDialog")
            if (dialogFragment != null && dialogFragment is PermissionDeniedDialogFragment) {
                dialogFragment.dismiss()
            }
            PermissionDeniedDialogFragment.newInstance(
                permissionType,
                showRequest,
                neverAskAgain
            ).show(it.supportFragmentManager, "showCameraDeniedDialog")
        }
    }
}

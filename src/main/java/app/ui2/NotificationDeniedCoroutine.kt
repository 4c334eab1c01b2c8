package app.ui2

import androidx.lifecycle.withResumed
import app.ui.NotificationDeniedDialog

/**
 * After the notification permission was refused for good: once the screen is resumed, shows the
 * dialog that leads to the app's notification settings, replacing one already shown.
 */
suspend fun notificationDeniedDialog(parent: PermissionFragment) {
    parent.withResumed {
        parent.activity?.let {
            (it.supportFragmentManager.findFragmentByTag("showNotificationDeniedDialog") as? NotificationDeniedDialog)?.dismiss()
            NotificationDeniedDialog().show(it.supportFragmentManager, "showNotificationDeniedDialog")
        }
    }
}

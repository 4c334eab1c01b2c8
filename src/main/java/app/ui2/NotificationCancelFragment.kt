package app.ui2

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle

open class NotificationCancelFragment : HiltBaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // no user id stored yet
        val c = appPreferences.userId
        // A user id of 0 (none saved) means no user is stored yet: back to the login.
        if (c == 0L) {
            activity?.let {
                profileManager.logout(it)
            }
        }

        // cancel notifications
        activity?.let {
            val manager: NotificationManager = it
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Clears every notification this app posted, each time the fragment is created.
            manager.cancelAll()
        }
    }
}

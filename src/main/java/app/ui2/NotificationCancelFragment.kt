package app.ui2

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle

open class NotificationCancelFragment : HiltBaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // no user id stored yet
        val c = userInfo().userId
        // An empty user id, compared ignoring case, means no user is stored yet.
        if (c.equals("", true)) {
            activity?.let {
                state.onMissingUser(it)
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

/*
 * Holds the channel and group ids shared by the notification code.
 */
package app.notify

object NotificationDefaults {
    object Notifier {
        const val MESSAGE_CHANNEL_ID = "MUZZMEET_MESSAGES_CHANNEL_ID"
        const val MESSAGE_GROUP_ID = "MUZZMEET_MESSAGES_GROUP_ID"
    }
}

/*
 * Builds and posts a one-to-one chat notification for a single conversation partner, and creates
 * the channel it goes to. updateMessagingStyleNotification first ensures the channel exists, then
 * turns the three parallel message arrays into a MessagingStyle history. It wires a tap intent, a
 * reply action and a mark-as-read action, and posts the result tagged by the partner's name and
 * keyed by their id. The safeIntValue extension turns that id into the Int used both as the
 * PendingIntent request code and as the notification id.
 */
package app.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat

import app.prefs.AppPreferences

import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.MainActivity
import com.sylalor.social.app.valrolix.activities.MessagesActivity
import com.sylalor.social.app.valrolix.receiver.MarkAsReadNotificationBroadcastReceiver
import com.sylalor.social.app.valrolix.receiver.ReplyNotificationBroadcastReceiver

object MessageNotifier {
    /**
     * Expects textMsgArray, sentTimeMsgArray and senderIdMsgArray to be non-empty and equally
     * long, since all three are indexed by textMsgArray's indices and the last sender id is read
     * directly.
     */
    fun updateMessagingStyleNotification(
        context: Context,
        sharedPreferencesData: AppPreferences,
        otherUserName: String,
        otherUserId: Long,
        isAdmin: Boolean,
        otherUserPhotoBlur: Boolean,
        otherUserPhotoId: Long?,
        otherUserPhotoUrl: String?,
        otherUserPhoto: Bitmap?,
        textMsgArray: Array<String>,
        sentTimeMsgArray: LongArray,
        senderIdMsgArray: LongArray,
        myPhotoId: Long?,
        myPhotoUrl: String?,
        myPhoto: Bitmap?,
        awsPairId: String?,
        awsPolicy: String?,
        awsSignature: String?,
        newMessageSelect: Boolean = false
    ) {

        // Runs on every update; re-creating a channel with an existing id only refreshes its name
        // and description, so repeated calls are harmless.
        createMessagesChannel(context)

        val personOther = Person.Builder()
        personOther.setName(otherUserName)
        personOther.setKey(otherUserId.toString())
        if (otherUserPhoto != null) {
            val icon = IconCompat.createWithBitmap(otherUserPhoto)
            personOther.setIcon(icon)
        }
        val senderPersonOther = personOther.build()

        val personMe = Person.Builder()
        val myString = context.getString(R.string.you)
        personMe.setName(myString)
        // The key is the signed-in user's id, so the MessagingStyle user and any message
        // attributed to senderPersonMe share one identity.
        personMe.setKey(sharedPreferencesData.userId.toString())
        if (myPhoto != null) {
            val icon2 = IconCompat.createWithBitmap(myPhoto)
            personMe.setIcon(icon2)
        }
        val senderPersonMe = personMe.build()

        val messageStyle = NotificationCompat.MessagingStyle(senderPersonMe)
        val history = messageStyle.messages

        // Only the latest 25 messages are kept in the conversation.
        for (i in textMsgArray.indices) {

            // Any sender id other than otherUserId is shown as the local user, so the arrays are
            // assumed to hold only these two participants.
            if (senderIdMsgArray[i] == otherUserId) {
                history.add(
                    NotificationCompat.MessagingStyle.Message(
                        textMsgArray[i],
                        sentTimeMsgArray[i],
                        senderPersonOther
                    )
                )
                // Trimming after each add keeps a sliding window, e.g. 30 input messages leave
                // messages 6 to 30.
                if (history.size > 25) {
                    history.removeAt(0)
                }
            } else {
                history.add(
                    NotificationCompat.MessagingStyle.Message(
                        textMsgArray[i],
                        sentTimeMsgArray[i],
                        senderPersonMe
                    )
                )
                if (history.size > 25) {
                    history.removeAt(0)
                }
            }
        }

        // Marks the thread as a one-to-one chat, so the system lays it out without per-message
        // sender names.
        messageStyle.isGroupConversation = false

        val openMainIntent = Intent(context, MainActivity::class.java)
        openMainIntent
            .putExtra("INTENT_ACTUAL_TAB", 3)

        val openMessagesIntent = Intent(context, MessagesActivity::class.java)
        openMessagesIntent
            .putExtra("INTENT_USER_ID", otherUserId)
            .putExtra("INTENT_USER_NAME", otherUserName)
            .putExtra("INTENT_IS_ADMIN", isAdmin)
            .putExtra("INTENT_USER_PHOTO_IS_BLURRED", otherUserPhotoBlur)
        if (otherUserPhotoId != null) {
            openMessagesIntent.putExtra("INTENT_USER_PHOTO_ID", otherUserPhotoId)
        }
        if (otherUserPhotoUrl != null) {
            openMessagesIntent.putExtra("INTENT_USER_PHOTO_URL", otherUserPhotoUrl)
        }

        val flags = when {
            // FLAG_MUTABLE is required on Android 12+ so the system can insert the RemoteInput
            // reply text into the broadcast intent; the two flags are separate bits, so adding
            // them equals OR-ing them.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> PendingIntent.FLAG_UPDATE_CURRENT + PendingIntent.FLAG_MUTABLE
            else -> PendingIntent.FLAG_UPDATE_CURRENT
        }

        // Tapping opens MessagesActivity with MainActivity below it, so Back lands on the main
        // screen at tab 3.
        val pendingIntentOne = TaskStackBuilder.create(context)
        pendingIntentOne.addNextIntent(openMainIntent)
        pendingIntentOne.addNextIntent(openMessagesIntent)

        // A request code per partner, combined with FLAG_UPDATE_CURRENT, lets each conversation
        // keep its own PendingIntent whose extras are replaced on every update.
        val pendingIntentOpenMessages = pendingIntentOne.getPendingIntent(otherUserId.safeIntValue(), flags)

        val notificationMessagesChannelId = NotificationDefaults.Notifier.MESSAGE_CHANNEL_ID

        val label = context.getString(R.string.reply)
        val replyRemoteInput = RemoteInput.Builder("key_text_reply").setLabel(label).setAllowFreeFormInput(true).addExtras(Bundle()).build()

        // Carries the message arrays, photo data and the aws* values so the reply receiver has the
        // same inputs this method was given.
        val replyReceiverIntent = Intent(context, ReplyNotificationBroadcastReceiver::class.java)
        replyReceiverIntent.putExtra("INPUT_DATA_USER_ID", otherUserId)
        replyReceiverIntent.putExtra("INPUT_DATA_OTHER_NAME", otherUserName)
        replyReceiverIntent.putExtra("MESSAGES_SENDER_ID", senderIdMsgArray)
        replyReceiverIntent.putExtra("MESSAGES_TIME", sentTimeMsgArray)
        replyReceiverIntent.putExtra("MESSAGES_TXT", textMsgArray)
        replyReceiverIntent.putExtra("IS_ADMIN", isAdmin)
        replyReceiverIntent.putExtra("OTHER_USER_PHOTO_ID", otherUserPhotoId)
        replyReceiverIntent.putExtra("OTHER_USER_PHOTO_URL", otherUserPhotoUrl)
        replyReceiverIntent.putExtra("INPUT_DATA_MY_PHOTO_ID", myPhotoId)
        replyReceiverIntent.putExtra("INPUT_DATA_MY_PHOTO_URL", myPhotoUrl)
        replyReceiverIntent.putExtra("INPUT_DATA_AWS_PAIR_ID", awsPairId)
        replyReceiverIntent.putExtra("INPUT_DATA_AWS_POLICY", awsPolicy)
        replyReceiverIntent.putExtra("INPUT_DATA_AWS_SIGNATURE", awsSignature)

        // Shares its request code with the mark-read intent, but the target receiver classes
        // differ, so the two PendingIntents stay distinct.
        val replyPendingIntent: PendingIntent =
            PendingIntent.getBroadcast(context, otherUserId.safeIntValue(), replyReceiverIntent, flags)
        val replyActionBuilder = NotificationCompat.Action.Builder(
            R.drawable.icn_send, label,
            replyPendingIntent
        )
        replyActionBuilder.addRemoteInput(replyRemoteInput)
        val replyAction = replyActionBuilder.build()


        val markReadReceiverIntent = Intent(context, MarkAsReadNotificationBroadcastReceiver::class.java)
        markReadReceiverIntent.putExtra("RECEIVER_ID", otherUserId)
        markReadReceiverIntent.putExtra("RECEIVER_NAME", otherUserName)

        val replyMarkReadPendingIntent: PendingIntent =
            PendingIntent.getBroadcast(context, otherUserId.safeIntValue(), markReadReceiverIntent, flags)
        val markReadActionBuilder = NotificationCompat.Action.Builder(
            R.drawable.icn_cross,
            context.getString(R.string.mark_as_read),
            replyMarkReadPendingIntent
        )
        // The action runs in the background without opening an activity.
        markReadActionBuilder.setShowsUserInterface(false)
        // Semantic action 2 marks the conversation as read.
        markReadActionBuilder.setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_MARK_AS_READ)
        val replyActionMarkRead = markReadActionBuilder.build()

        val builder = NotificationCompat.Builder(context, notificationMessagesChannelId)
        builder.setStyle(messageStyle)
        builder.setSmallIcon(R.drawable.icn_notification_small)
        builder.setColor(ContextCompat.getColor(context, R.color.notification_color))
        builder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        builder.setContentIntent(pendingIntentOpenMessages)
        builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
        builder.setGroup(NotificationDefaults.Notifier.MESSAGE_GROUP_ID)
        builder.setAutoCancel(true)

        // When newMessageSelect is false, re-posting under the same tag and id updates the
        // notification silently instead of sounding again.
        if (!newMessageSelect) {
            builder
                .setOnlyAlertOnce(true)
        }

        val profileCreated = sharedPreferencesData.profileCreatedAllSteps
        // Replying is offered only once the profile setup is complete.
        if (profileCreated) {
            builder.addAction(replyAction)
        }

        // Mark-as-read appears only when the newest message came from the other user; if the last
        // message is the user's own, nothing is unread.
        if (senderIdMsgArray[senderIdMsgArray.size-1] == otherUserId && sharedPreferencesData.profileCreatedAllSteps) {
            builder.addAction(replyActionMarkRead)
        }

        val id = otherUserId.safeIntValue()
        val notificationManager = NotificationManagerCompat.from(context)

        // A result of 0 means PERMISSION_GRANTED; without the notification permission the method
        // returns after creating the channel and posts nothing.
        if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
            return
        }
        // Tag plus id identify the notification, so a later call for the same partner replaces it
        // rather than adding another.
        notificationManager.notify(otherUserName, id, builder.build())
    }

    /** Creates the messages channel that the like, match and message notifications are posted to. */
    fun createMessagesChannel(context: Context) {
        // Channels exist only on Android 8.0+; older versions take sound, lights and priority from
        // the builder alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val group = context.getString(R.string.notifications_messages_settings)
            val channelName = context.getString(R.string.app_name)
            // The channel's visible name is the messages-settings string and its description is
            // the app name; IMPORTANCE_HIGH allows heads-up display.
            val notificationChannel = NotificationChannel(NotificationDefaults.Notifier.MESSAGE_CHANNEL_ID, group, NotificationManager.IMPORTANCE_HIGH)

            notificationChannel.description = channelName
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = context.getColor(R.color.gold)
            notificationChannel.enableVibration(true)
            val audioAttributes = AudioAttributes
                .Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            notificationChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, audioAttributes)

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Returns the id as an Int when it fits, e.g. 42 gives 42, and returns 1 for anything outside
     * the Int range, e.g. 3,000,000,000 gives 1.
     */
    fun Long.safeIntValue(): Int {
        return if (this < Int.MIN_VALUE || this > Int.MAX_VALUE)  (1)
        else this.toInt()
    }
}

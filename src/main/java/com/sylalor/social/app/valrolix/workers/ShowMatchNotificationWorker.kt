/*
 * Posts a match notification from the work input. The title, the text, and the matched user's name
 * and id are required. The admin and blurred-photo flags, the photo id and the photo URL are
 * optional. A tap opens a two-activity back stack, with MessagesActivity for that user on top of
 * MainActivity on the chat tab, so Back leads to the chat list. The user's id, narrowed by
 * safeIntValue, serves as both the pending intent's request code and the notification id, which
 * keeps matches with different users apart.
 */
package com.sylalor.social.app.valrolix.workers

import android.Manifest
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.notify.MessageNotifier
import app.notify.MessageNotifier.safeIntValue
import app.notify.NotificationDefaults
import app.prefs.AppPreferences
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.MainActivity
import com.sylalor.social.app.valrolix.activities.MessagesActivity

/**
 * Shows a new match; tapping it opens the conversation with the matched user, with the chat tab
 * of the home screen beneath it.
 */
class ShowMatchNotificationWorker(appContext: Context, workerParams: WorkerParameters,
                                  val sharedPreferencesData: AppPreferences) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        // If any required string is missing, the work fails and nothing is shown.
        val contentTitle = inputData.getString(INPUT_DATA_TITLE) ?: return Result.failure()
        val contentText = inputData.getString(INPUT_DATA_TEXT) ?: return Result.failure()
        val name = inputData.getString(INPUT_DATA_NAME) ?: return Result.failure()
        // getLong cannot return null, so -1 marks an absent id.
        val senderId = inputData.getLong(INPUT_DATA_SENDER_ID, -1L)
        if (senderId == -1L) {
            return Result.failure()
        }
        val isAdmin = inputData.getBoolean(INPUT_DATA_IS_ADMIN, false)
        val blurredPhotos = inputData.getBoolean(INPUT_DATA_BLURRED_PHOTOS, false)
        val photoId = inputData.getLong(INPUT_DATA_PHOTO_ID, -1L)
        val photoUrl = inputData.getString(INPUT_DATA_PHOTO_URL)
        // The credential is checked after the input is read, so bad input still fails, while a
        // signed-out user just gets success with no notification.
        if (sharedPreferencesData.getUserProfileCredential().isEmpty()) {
            return Result.success()
        }

        val context = applicationContext
        // Called before building, since the builder below posts to MESSAGE_CHANNEL_ID.
        MessageNotifier.createMessagesChannel(context)

        val mainIntent = Intent(context, MainActivity::class.java)
            .putExtra(MainActivity.INTENT_ACTUAL_TAB, MainActivity.TAB_CHAT)
        // Name, admin flag and blur flag are always sent. The photo extras below are added only
        // when present, so the activity finds no extra rather than -1 or null.
        val messagesIntent = Intent(context, MessagesActivity::class.java)
            .putExtra("INTENT_USER_ID", senderId)
            .putExtra("INTENT_USER_NAME", name)
            .putExtra("INTENT_IS_ADMIN", isAdmin)
            .putExtra("INTENT_USER_PHOTO_IS_BLURRED", blurredPhotos)
        if (photoId != -1L) {
            messagesIntent.putExtra("INTENT_USER_PHOTO_ID", photoId)
        }
        if (photoUrl != null) {
            messagesIntent.putExtra("INTENT_USER_PHOTO_URL", photoUrl)
        }
        // The intents added form one back stack: the last one added is shown, and the first one
        // lies beneath it.
        val pendingIntent = TaskStackBuilder.create(context).run {
            addNextIntent(mainIntent)
            addNextIntent(messagesIntent)
            // A request code per user keeps separate pending intents, so users 7 and 8 get two,
            // and neither overwrites the other. FLAG_UPDATE_CURRENT refreshes the extras when the
            // same user matches again.
            getPendingIntent(senderId.safeIntValue(), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }

        // setGroup places the match in the same notification group as the message notifications.
        val builder = NotificationCompat.Builder(context, NotificationDefaults.Notifier.MESSAGE_CHANNEL_ID)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setSmallIcon(R.drawable.icn_notification_small)
            .setColor(ContextCompat.getColor(context, R.color.notification_color))
            .setCategory(NotificationCompat.CATEGORY_SOCIAL)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(pendingIntent)
            .setGroup(NotificationDefaults.Notifier.MESSAGE_GROUP_ID)
            .setAutoCancel(true)

        // Without POST_NOTIFICATIONS, nothing is posted, but the work still succeeds.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            // Tagged with the user's name and keyed by the user's id, like the conversation's own
            // notification, which a first message then replaces.
            NotificationManagerCompat.from(context).notify(name, senderId.safeIntValue(), builder.build())
        }
        return Result.success()
    }

    companion object {
        const val INPUT_DATA_IS_ADMIN = "INPUT_DATA_IS_ADMIN"
        const val INPUT_DATA_BLURRED_PHOTOS = "INPUT_DATA_BLURRED_PHOTOS"
        const val INPUT_DATA_NAME = "INPUT_DATA_NAME"
        const val INPUT_DATA_TITLE = "INPUT_DATA_TITLE"
        const val INPUT_DATA_PHOTO_ID = "INPUT_DATA_PHOTO_ID"
        const val INPUT_DATA_PHOTO_URL = "INPUT_DATA_PHOTO_URL"
        const val INPUT_DATA_SENDER_ID = "INPUT_DATA_SENDER_ID"
        const val INPUT_DATA_TEXT = "INPUT_DATA_TEXT"
    }
}

/*
 * Posts the like notification from a title and a text in the work input, but only while the user
 * is still signed in. It creates the message channel first. A tap opens MainActivity on the likes
 * tab through an immutable pending intent. The notification is posted only when the notification
 * permission is granted. Every like uses NOTIFICATION_ID both as the pending intent's request code
 * and as the notification id.
 */
package com.sylalor.social.app.valrolix.workers

import android.Manifest
import android.app.PendingIntent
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
import app.notify.NotificationDefaults
import app.prefs.AppPreferences
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.MainActivity

/**
 * Shows that someone liked the user; tapping it opens the likes tab. Scheduled by
 * MyFirebaseMessagingService as unique work, so likes arriving close together leave one
 * notification.
 */
class ShowLikeNotificationWorker(appContext: Context, workerParams: WorkerParameters,
                                 val sharedPreferencesData: AppPreferences) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        // Both strings are required. If either is missing, the work fails before anything is
        // shown.
        val contentText = inputData.getString(INPUT_DATA_TEXT) ?: return Result.failure()
        val contentTitle = inputData.getString(INPUT_DATA_TITLE) ?: return Result.failure()
        // Signed out in the meantime: nothing to show.
        if (sharedPreferencesData.getUserProfileCredential().isEmpty()) {
            return Result.success()
        }
        val context = applicationContext
        // Called before building, since the builder below posts to MESSAGE_CHANNEL_ID.
        MessageNotifier.createMessagesChannel(context)

        // NEW_TASK allows starting from the worker's non-activity context. CLEAR_TOP brings an
        // open MainActivity forward and closes the activities above it, so a new copy is not
        // stacked.
        val intent = Intent(context, MainActivity::class.java)
            .putExtra(MainActivity.INTENT_ACTUAL_TAB, MainActivity.TAB_LIKES)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The fixed request code, together with FLAG_UPDATE_CURRENT, makes each like reuse one
        // pending intent with refreshed extras.
        val pendingIntent = PendingIntent.getActivity(
            context, NOTIFICATION_ID, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val builder = NotificationCompat.Builder(context, NotificationDefaults.Notifier.MESSAGE_CHANNEL_ID)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setSmallIcon(R.drawable.icn_notification_small)
            .setColor(ContextCompat.getColor(context, R.color.notification_color))
            .setCategory(NotificationCompat.CATEGORY_SOCIAL)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        // Without POST_NOTIFICATIONS, the like is not shown, yet the work still reports success.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            // One fixed id: a newer like replaces the earlier notification.
            NotificationManagerCompat.from(context).notify(null, NOTIFICATION_ID, builder.build())
        }
        return Result.success()
    }

    companion object {
        const val INPUT_DATA_TEXT = "INPUT_DATA_TEXT"
        const val INPUT_DATA_TITLE = "INPUT_DATA_TITLE"
        private const val NOTIFICATION_ID = 4
    }
}

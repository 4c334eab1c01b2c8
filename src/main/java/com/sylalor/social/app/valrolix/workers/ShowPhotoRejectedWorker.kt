/*
 * Posts a notification that a photo was rejected; tapping it opens the messages screen for the
 * sending admin, stacked on top of the main screen. WorkManager runs doWork off the main thread
 * with input Data keyed by the companion constants. The text, title and name strings are required,
 * and the admin id decides whether anything is shown at all. On Android O and newer it first
 * registers the high-importance channel that the builder then targets by the same id. It posts
 * only when POST_NOTIFICATIONS is granted.
 */
package com.sylalor.social.app.valrolix.workers

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.activities.MainActivity
import com.sylalor.social.app.valrolix.activities.MessagesActivity

class ShowPhotoRejectedWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        // A missing text, title or name string ends the work with failure, and WorkManager does
        // not retry a failed result.
        val contentText = inputData.getString(INPUT_DATA_TEXT) ?: return Result.failure()
        val contentTitle = inputData.getString(INPUT_DATA_TITLE) ?: return Result.failure()
        val adminName = inputData.getString(INPUT_DATA_NAME) ?: return Result.failure()
        // getLong cannot return null, so -1 stands for an absent id here and for the photo id
        // below.
        val adminId = inputData.getLong(INPUT_DATA_ADMIN_ID, -1L)
        val photoId = inputData.getLong(INPUT_DATA_PHOTO_ID, -1L)
        val photoUrl = inputData.getString(INPUT_DATA_PHOTO_URL)

        // Without an admin id there is no conversation to open, so the work ends as success with
        // nothing posted, which also stops WorkManager from running it again.
        if (adminId == -1L) {
            return Result.success()
        }

        val context = applicationContext

        // Channels exist only from API 26. Calling createNotificationChannel again with an
        // existing id leaves the user's changes to importance and sound in place, so doing this on
        // every run does not reset them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = context.getString(R.string.notifications_profile_settings)
            val channelName = context.getString(R.string.app_name)

            val channel = NotificationChannel("MUZZMEET_ADMIN_CHANNEL_ID", channelId, NotificationManager.IMPORTANCE_HIGH)

            channel.description = channelName

            channel.enableLights(true)

            channel.lightColor = context.getColor(R.color.gold)

            channel.enableVibration(true)

            var audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()

            val sound = Settings.System.DEFAULT_NOTIFICATION_URI

            channel.setSound(sound, audioAttributes)

            val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            notificationManager.createNotificationChannel(channel)
        }

        val mainIntent = Intent(context, MainActivity::class.java)
        // The tab is passed as a bare number, so it must match MainActivity's own tab numbering.
        mainIntent.putExtra("INTENT_ACTUAL_TAB", 3)

        val verificationIntent = Intent(context, MessagesActivity::class.java)
        verificationIntent.putExtra("INTENT_USER_ID", adminId)
        verificationIntent.putExtra("INTENT_USER_NAME", adminName)
        verificationIntent.putExtra("INTENT_IS_ADMIN", true)
        verificationIntent.putExtra("INTENT_USER_PHOTO_IS_BLURRED", false)

        // The photo id and URL extras are added only when present, so the receiving activity sees
        // an absent extra rather than -1 or null.
        if (photoId != -1L) {
            verificationIntent.putExtra("INTENT_USER_PHOTO_ID", photoId)
        }

        if (photoUrl != null) {
            verificationIntent.putExtra("INTENT_USER_PHOTO_URL", photoUrl)
        }

        // The stack puts MainActivity below MessagesActivity, so Back from the conversation lands
        // on the main screen. FLAG_IMMUTABLE is required from API 31. FLAG_UPDATE_CURRENT makes a
        // later run refresh the extras of a matching pending intent. The two flags are distinct
        // bits, so their sum equals their OR.
        val resultPendingIntent = TaskStackBuilder.create(context).run {
            addNextIntent(mainIntent)
            addNextIntent(verificationIntent)

            getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE + PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val builder = NotificationCompat.Builder(context, "MUZZMEET_ADMIN_CHANNEL_ID").apply {
            setContentTitle(contentTitle)
            setContentText(contentText)
            setSmallIcon(R.drawable.icn_notification_small)
            setColor(ContextCompat.getColor(context, R.color.notification_color))
            setCategory(NotificationCompat.CATEGORY_MESSAGE)
            // The builder's sound and priority take effect only below API 26; on newer versions
            // the channel settings apply.
            setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            setPriority(NotificationCompat.PRIORITY_MAX)
            setContentIntent(resultPendingIntent)
            // The verification worker uses the same group key, so the system can bundle the
            // notifications from both workers.
            setGroup("MUZZMEET_ADMIN_GROUP_ID")
            setAutoCancel(true)
        }

        val notificationManager = NotificationManagerCompat.from(context)

        // Without the runtime permission the notification is skipped, yet the work still reports
        // success.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            // A fixed id of 2 with a null tag makes each new rejection replace the previous one
            // instead of stacking. The verification worker uses id 3, so the two never overwrite
            // each other.
            notificationManager.notify(
                    null,
                    2, builder.build()
            )
        }
        return Result.success()
    }

    /**
     * These are the keys that the code enqueuing this worker must use when building the input
     * Data.
     */
    companion object {
        const val INPUT_DATA_TEXT = "INPUT_DATA_TEXT"
        const val INPUT_DATA_TITLE = "INPUT_DATA_TITLE"
        const val INPUT_DATA_NAME = "INPUT_DATA_NAME"
        const val INPUT_DATA_ADMIN_ID = "INPUT_DATA_ADMIN_ID"
        const val INPUT_DATA_PHOTO_ID = "INPUT_DATA_PHOTO_ID"
        const val INPUT_DATA_PHOTO_URL = "INPUT_DATA_PHOTO_URL"
    }
}

/*
 * Posts a general admin notification whose tap opens MainActivity, using only a title and text
 * from the worker input. It follows the same sequence as the photo-rejected worker: read the
 * input, register the shared admin channel on Android O and newer, and build a pending intent
 * through a task stack. It then posts only if POST_NOTIFICATIONS is granted. Both workers share
 * the channel id and group key but post under different notification ids.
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

class ShowVerificationNotificationWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        // If either string is missing, the work ends as failure and nothing is posted.
        val contentText = inputData.getString(INPUT_DATA_TEXT) ?: return Result.failure()
        val contentTitle = inputData.getString(INPUT_DATA_TITLE) ?: return Result.failure()

        val context = applicationContext

        // On API 26 and newer the channel must exist before notify, or the system drops the
        // notification. Creating it again on each run keeps any importance or sound changes the
        // user has made.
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

        // No extras are attached, so MainActivity opens in its default state.
        val verificationIntent = Intent(context, MainActivity::class.java)

        // Even a stack of one intent gives the tapped notification a fresh task with MainActivity
        // at its root.
        val resultPendingIntent = TaskStackBuilder.create(context).run {
            addNextIntent(verificationIntent)
            getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE + PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val builder = NotificationCompat.Builder(context, "MUZZMEET_ADMIN_CHANNEL_ID").apply {
            setContentTitle(contentTitle)
            setContentText(contentText)
            setSmallIcon(R.drawable.icn_notification_small)
            setColor(ContextCompat.getColor(context, R.color.notification_color))
            setCategory(NotificationCompat.CATEGORY_MESSAGE)
            // This priority and sound apply only below API 26; newer versions use the channel's
            // settings.
            setPriority(NotificationCompat.PRIORITY_MAX)
            setContentIntent(resultPendingIntent)
            setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            setGroup("MUZZMEET_ADMIN_GROUP_ID")
            setAutoCancel(true)
        }

        val notificationManager = NotificationManagerCompat.from(context)

        // When the permission is missing nothing is shown, but the result is still success, so
        // WorkManager does not retry.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            // Id 3 with a null tag replaces any earlier notification posted under that id and
            // stays separate from id 2.
            notificationManager.notify(
                    null,
                    3, builder.build()
            )
        }
        return Result.success()
    }

    companion object {
        const val INPUT_DATA_TEXT = "INPUT_DATA_TEXT"
        const val INPUT_DATA_TITLE = "INPUT_DATA_TITLE"
    }
}

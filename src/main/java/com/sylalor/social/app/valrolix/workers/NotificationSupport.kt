package com.sylalor.social.app.valrolix.workers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.os.Build
import android.provider.Settings
import app.notify.NotificationDefaults
import com.sylalor.social.app.valrolix.R
import java.net.HttpURLConnection
import java.net.URL

/**
 * Creates the messages channel the like, match and message notifications are posted to, with the
 * settings MessageNotifier gives it. Channels exist only from API 26; creating an existing one
 * again changes only its name and description.
 */
internal fun createMessagesChannel(context: Context) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        return
    }
    val channel = NotificationChannel(
        NotificationDefaults.Notifier.MESSAGE_CHANNEL_ID,
        context.getString(R.string.notifications_messages_settings),
        NotificationManager.IMPORTANCE_HIGH,
    )
    channel.description = context.getString(R.string.app_name)
    channel.enableLights(true)
    channel.lightColor = context.getColor(R.color.gold)
    channel.enableVibration(true)
    val audioAttributes = AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
        .build()
    channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, audioAttributes)
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.createNotificationChannel(channel)
}

/**
 * Downloads a user's photo for a notification. The photos are private: the CloudFront cookies
 * that came with the push are sent with the request. Null when there is no URL or the download
 * fails; the notification then shows no picture.
 */
internal fun loadNotificationPhoto(url: String?, pairId: String?, policy: String?, signature: String?): Bitmap? {
    if (url.isNullOrBlank()) {
        return null
    }
    return try {
        val connection = URL(url).openConnection() as HttpURLConnection
        if (pairId != null && policy != null && signature != null) {
            connection.setRequestProperty(
                "Cookie",
                "CloudFront-Key-Pair-Id=$pairId; CloudFront-Policy=$policy; CloudFront-Signature=$signature",
            )
        }
        try {
            connection.inputStream.use { BitmapFactory.decodeStream(it) }
        } finally {
            connection.disconnect()
        }
    } catch (e: Exception) {
        null
    }
}

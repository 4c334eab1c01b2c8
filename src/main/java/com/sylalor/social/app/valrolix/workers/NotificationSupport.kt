package com.sylalor.social.app.valrolix.workers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.HttpURLConnection
import java.net.URL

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

/*
 * Adds an incoming chat message to its conversation's notification. It reads the sender's name,
 * the text and the sender's id from the work input. It then finds the active notification whose
 * tag is that name and whose id is the sender's id, and copies that notification's MessagingStyle
 * messages into parallel lists of texts, times and senders. Finally it appends the new message and
 * passes everything, with both downloaded photos, to MessageNotifier. Missing required input fails
 * the work, and a signed-out user gets nothing shown.
 */
package com.sylalor.social.app.valrolix.workers

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.notify.MessageNotifier
import app.notify.MessageNotifier.safeIntValue
import app.prefs.AppPreferences

/**
 * Shows an incoming chat message in the conversation's notification. The messages already in
 * that notification are kept, so it grows into the conversation (MessageNotifier keeps the last
 * 25).
 */
class ShowMsgNotificationWorker(appContext: Context, workerParams: WorkerParameters,
                                val sharedPreferencesData: AppPreferences) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        // The name doubles as the notification tag, so it is required along with the text.
        val name = inputData.getString(INPUT_DATA_NAME) ?: return Result.failure()
        val text = inputData.getString(INPUT_DATA_TEXT) ?: return Result.failure()
        val senderId = inputData.getLong(INPUT_DATA_SENDER_ID, -1L)
        if (senderId == -1L) {
            return Result.failure()
        }
        // The credential is checked after validation, so bad input fails, while a signed-out user
        // gets success with nothing shown.
        if (sharedPreferencesData.getUserProfileCredential().isEmpty()) {
            return Result.success()
        }
        val photoId = inputData.getLong(INPUT_DATA_PHOTO_ID, -1L)
        val photoUrl = inputData.getString(INPUT_DATA_PHOTO_URL)
        val myPhotoId = inputData.getLong(INPUT_DATA_MY_PHOTO_ID, -1L)
        val myPhotoUrl = inputData.getString(INPUT_DATA_MY_PHOTO_URL)
        val pairId = inputData.getString(INPUT_DATA_AWS_PAIR_ID)
        val policy = inputData.getString(INPUT_DATA_AWS_POLICY)
        val signature = inputData.getString(INPUT_DATA_AWS_SIGNATURE)

        val context = applicationContext
        val texts = ArrayList<String>()
        val times = ArrayList<Long>()
        val senders = ArrayList<Long>()
        // The conversation's notification so far: same tag (the name) and id (the user's id).
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // If there is no matching notification, or the notification has no MessagingStyle, the
        // lists stay empty and the new message starts the conversation alone.
        notificationManager.activeNotifications
            .firstOrNull { it.tag == name && it.id == senderId.safeIntValue() }
            ?.let { NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(it.notification) }
            ?.messages
            ?.forEach { message ->
                texts.add(message.text?.toString() ?: "")
                // A message without text becomes an empty string, so the three lists keep the same
                // length.
                times.add(message.timestamp)
                // The sender is rebuilt from each message's person. A key equal to the sender id's
                // string means the other user, and anything else, including no person, means the
                // signed-in user. For example, with senderId 42, a key "42" gives 42, and a null
                // person gives userId.
                senders.add(if (message.person?.key == senderId.toString()) senderId else sharedPreferencesData.userId)
            }
        // The new message goes last, timed by the device clock when the worker runs.
        texts.add(text)
        times.add(System.currentTimeMillis())
        senders.add(senderId)

        MessageNotifier.updateMessagingStyleNotification(
            context,
            sharedPreferencesData,
            name,
            senderId,
            inputData.getBoolean(INPUT_DATA_IS_ADMIN, false),
            inputData.getBoolean(INPUT_DATA_IS_BLURRED_PHOTOS, false),
            if (photoId != -1L) photoId else null,
            photoUrl,
            loadNotificationPhoto(photoUrl, pairId, policy, signature),
            texts.toTypedArray(),
            times.toLongArray(),
            senders.toLongArray(),
            if (myPhotoId != -1L) myPhotoId else null,
            myPhotoUrl,
            loadNotificationPhoto(myPhotoUrl, pairId, policy, signature),
            pairId,
            policy,
            signature,
            newMessageSelect = true,
        )
        return Result.success()
    }

    companion object {
        const val INPUT_DATA_IS_ADMIN = "INPUT_DATA_IS_ADMIN"
        const val INPUT_DATA_IS_BLURRED_PHOTOS = "INPUT_DATA_IS_BLURRED_PHOTOS"
        const val INPUT_DATA_NAME = "INPUT_DATA_NAME"
        const val INPUT_DATA_PHOTO_ID = "INPUT_DATA_PHOTO_ID"
        const val INPUT_DATA_PHOTO_URL = "INPUT_DATA_PHOTO_URL"
        const val INPUT_DATA_MY_PHOTO_ID = "INPUT_DATA_MY_PHOTO_ID"
        const val INPUT_DATA_MY_PHOTO_URL = "INPUT_DATA_MY_PHOTO_URL"
        const val INPUT_DATA_SENDER_ID = "INPUT_DATA_SENDER_ID"
        const val INPUT_DATA_TEXT = "INPUT_DATA_TEXT"
        const val INPUT_DATA_AWS_PAIR_ID = "INPUT_DATA_AWS_PAIR_ID"
        const val INPUT_DATA_AWS_POLICY = "INPUT_DATA_AWS_POLICY"
        const val INPUT_DATA_AWS_SIGNATURE = "INPUT_DATA_AWS_SIGNATURE"
    }
}

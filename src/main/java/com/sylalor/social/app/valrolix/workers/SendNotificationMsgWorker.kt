/*
 * Handles an inline reply typed into a message notification. It checks the work input, writes the
 * reply into the chat thread as a text message, queues the task that delivers it, and then
 * rebuilds the conversation notification with the reply added. The earlier messages arrive as
 * three parallel arrays of texts, times and sender ids, and the worker appends one entry to each.
 * The CloudFront cookie values from the input serve both photo downloads and are also passed on to
 * MessageNotifier.
 */
package com.sylalor.social.app.valrolix.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.chat.ChatThread
import app.notify.MessageNotifier
import app.prefs.AppPreferences
import com.google.firebase.database.ServerValue
import com.sylalor.social.app.valrolix.receiver.ReplyNotificationBroadcastReceiver.Companion.INPUT_DATA_AWS_PAIR_ID
import com.sylalor.social.app.valrolix.receiver.ReplyNotificationBroadcastReceiver.Companion.INPUT_DATA_AWS_POLICY
import com.sylalor.social.app.valrolix.receiver.ReplyNotificationBroadcastReceiver.Companion.INPUT_DATA_AWS_SIGNATURE
import com.sylalor.social.app.valrolix.receiver.ReplyNotificationBroadcastReceiver.Companion.INPUT_DATA_BLURRED_PHOTOS
import com.sylalor.social.app.valrolix.receiver.ReplyNotificationBroadcastReceiver.Companion.INPUT_DATA_MSG_TEXT
import com.sylalor.social.app.valrolix.receiver.ReplyNotificationBroadcastReceiver.Companion.INPUT_DATA_MY_PHOTO_ID
import com.sylalor.social.app.valrolix.receiver.ReplyNotificationBroadcastReceiver.Companion.INPUT_DATA_MY_PHOTO_URL
import com.sylalor.social.app.valrolix.receiver.ReplyNotificationBroadcastReceiver.Companion.INPUT_DATA_OTHER_NAME
import com.sylalor.social.app.valrolix.receiver.ReplyNotificationBroadcastReceiver.Companion.INPUT_DATA_RECEIVER_ID
import com.sylalor.social.app.valrolix.receiver.ReplyNotificationBroadcastReceiver.Companion.IS_ADMIN
import com.sylalor.social.app.valrolix.receiver.ReplyNotificationBroadcastReceiver.Companion.MESSAGES_SENDER_ID
import com.sylalor.social.app.valrolix.receiver.ReplyNotificationBroadcastReceiver.Companion.MESSAGES_TIME
import com.sylalor.social.app.valrolix.receiver.ReplyNotificationBroadcastReceiver.Companion.MESSAGES_TXT
import com.sylalor.social.app.valrolix.receiver.ReplyNotificationBroadcastReceiver.Companion.OTHER_USER_PHOTO_ID
import com.sylalor.social.app.valrolix.receiver.ReplyNotificationBroadcastReceiver.Companion.OTHER_USER_PHOTO_URL
import push.message.TextMessage

/**
 * Sends the text typed into a message notification's reply field to the conversation, then shows
 * the reply in that notification, after the messages it already had.
 */
class SendNotificationMsgWorker(appContext: Context, workerParams: WorkerParameters,
                                val sharedPreferencesData: AppPreferences) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        val receiverId = inputData.getLong(INPUT_DATA_RECEIVER_ID, -1L)
        val text = inputData.getString(INPUT_DATA_MSG_TEXT)
        val receiverName = inputData.getString(INPUT_DATA_OTHER_NAME)
        val texts = inputData.getStringArray(MESSAGES_TXT)
        val times = inputData.getLongArray(MESSAGES_TIME)
        val senders = inputData.getLongArray(MESSAGES_SENDER_ID)
        // If any required value is missing, the work fails without sending anything. The photo
        // ids, photo URLs and cookie values read later are optional.
        if (receiverId == -1L || text.isNullOrBlank() || receiverName == null ||
            texts == null || times == null || senders == null
        ) {
            return Result.failure()
        }
        val myId = sharedPreferencesData.userId
        // Signed out since the notification was shown: the reply is not sent.
        if (sharedPreferencesData.getUserProfileCredential().isEmpty()) {
            // The worker returns success, so the work ends without a retry and the notification
            // stays as it was.
            return Result.success()
        }

        // sent_date is Firebase's server timestamp placeholder, so the database records its own
        // time. The reply starts as neither seen nor sent.
        val message = TextMessage(
            sent_date = ServerValue.TIMESTAMP,
            type = "text",
            text = text,
            sender_id = myId,
            seen = false,
            seen_date = -1L,
            sent = false,
        )
        // The first id is the sender, as for the chat screen's ChatConnection.
        val chat = ChatThread(myId, receiverId)
        // The key of the written entry goes to enqueueTextTask, so the delivery task refers to the
        // same message.
        val sent = chat.sendText(message)
        // The backend task delivers the push to the other user.
        chat.enqueueTextTask(sent.key, message)

        // The same three cookie values authorize the download of both photos.
        val pairId = inputData.getString(INPUT_DATA_AWS_PAIR_ID)
        val policy = inputData.getString(INPUT_DATA_AWS_POLICY)
        val signature = inputData.getString(INPUT_DATA_AWS_SIGNATURE)
        // -1 marks an absent photo id, which is passed on as null.
        val photoId = inputData.getLong(OTHER_USER_PHOTO_ID, -1L)
        val photoUrl = inputData.getString(OTHER_USER_PHOTO_URL)
        val myPhotoId = inputData.getLong(INPUT_DATA_MY_PHOTO_ID, -1L)
        val myPhotoUrl = inputData.getString(INPUT_DATA_MY_PHOTO_URL)
        // texts + text, times + now and senders + myId each build a new array one longer than the
        // input, keeping the three aligned. With two earlier messages, the reply lands at index 2
        // in each, timed by the device clock. Both photos are downloaded here, on the worker's
        // thread, and a photo is null when its URL is missing or its download fails.
        MessageNotifier.updateMessagingStyleNotification(
            applicationContext,
            sharedPreferencesData,
            receiverName,
            receiverId,
            inputData.getBoolean(IS_ADMIN, false),
            inputData.getBoolean(INPUT_DATA_BLURRED_PHOTOS, false),
            if (photoId != -1L) photoId else null,
            photoUrl,
            loadNotificationPhoto(photoUrl, pairId, policy, signature),
            texts + text,
            times + System.currentTimeMillis(),
            senders + myId,
            if (myPhotoId != -1L) myPhotoId else null,
            myPhotoUrl,
            loadNotificationPhoto(myPhotoUrl, pairId, policy, signature),
            pairId,
            policy,
            signature,
        )
        return Result.success()
    }
}

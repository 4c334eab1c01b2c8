/*
 * Handles an inline reply typed into a message notification. It takes the reply text from the
 * RemoteInput results and the conversation context (other user, message texts, times, sender ids,
 * photo and AWS fields) from the intent extras. It forwards all of them as input data to a
 * SendNotificationMsgWorker, delayed by 10 seconds. Nothing is enqueued when the reply text or any
 * required extra is missing. The companion constants serve as keys for both the intent extras and
 * the worker data.
 */
package com.sylalor.social.app.valrolix.receiver

import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.sylalor.social.app.valrolix.workers.SendNotificationMsgWorker
import java.util.concurrent.TimeUnit

class ReplyNotificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The default of -1 marks an absent user id and is checked before enqueueing.
        val receiverId = intent.getLongExtra(INPUT_DATA_USER_ID, -1)
        val receiverName = intent.getStringExtra(INPUT_DATA_OTHER_NAME)
        val messages = intent.getStringArrayExtra(MESSAGES_TXT)
        val time = intent.getLongArrayExtra(MESSAGES_TIME)
        val senderIds = intent.getLongArrayExtra(MESSAGES_SENDER_ID)
        // The fields from here on are optional: the booleans default to false, the photo ids to
        // -1, and null strings are passed on to the worker as they are.
        val isAdmin = intent.getBooleanExtra(IS_ADMIN, false)
        val blurredPhotos = intent.getBooleanExtra(INPUT_DATA_BLURRED_PHOTOS, false)
        val receiverPhotoId = intent.getLongExtra(OTHER_USER_PHOTO_ID, -1)
        val receiverPhoto = intent.getStringExtra(OTHER_USER_PHOTO_URL)
        val myPhotoId = intent.getLongExtra(INPUT_DATA_MY_PHOTO_ID, -1)
        val myPhoto = intent.getStringExtra(INPUT_DATA_MY_PHOTO_URL)
        val crPair = intent.getStringExtra(INPUT_DATA_AWS_PAIR_ID)
        val awsPolicy = intent.getStringExtra(INPUT_DATA_AWS_POLICY)
        val awsSignature = intent.getStringExtra(INPUT_DATA_AWS_SIGNATURE)

        //result of notification reply
        val results = RemoteInput.getResultsFromIntent(intent)
        var replyTxt: CharSequence? = null
        if (results != null) {
            replyTxt = results.getCharSequence(KEY_TEXT_REPLY)
        }

        if (replyTxt != null) {

            //send the reply text message through a delayed worker
            if (receiverId != -1L && messages != null && senderIds != null && time != null && receiverName != null) {
                // The id read under INPUT_DATA_USER_ID is stored under INPUT_DATA_RECEIVER_ID, and
                // the CharSequence is flattened to a String because worker Data holds only
                // primitive types, strings and their arrays.
                val dataToSend = workDataOf(
                    INPUT_DATA_RECEIVER_ID to receiverId,
                    INPUT_DATA_MSG_TEXT to replyTxt.toString(),
                    INPUT_DATA_OTHER_NAME to receiverName,
                    MESSAGES_TXT to messages,
                    MESSAGES_TIME to time,
                    MESSAGES_SENDER_ID to senderIds,
                    IS_ADMIN to isAdmin,
                    INPUT_DATA_BLURRED_PHOTOS to blurredPhotos,
                    OTHER_USER_PHOTO_ID to receiverPhotoId,
                    OTHER_USER_PHOTO_URL to receiverPhoto,
                    INPUT_DATA_MY_PHOTO_ID to myPhotoId,
                    INPUT_DATA_MY_PHOTO_URL to myPhoto,
                    INPUT_DATA_AWS_PAIR_ID to crPair,
                    INPUT_DATA_AWS_POLICY to awsPolicy,
                    INPUT_DATA_AWS_SIGNATURE to awsSignature
                )
                WorkManager.getInstance(context).enqueue(
                    OneTimeWorkRequestBuilder<SendNotificationMsgWorker>().setInitialDelay(
                        10000,
                        TimeUnit.MILLISECONDS
                    ).setInputData(
                        dataToSend
                    ).build()
                )

            }
        }
    }

    companion object {
        const val INPUT_DATA_USER_ID = "INPUT_DATA_USER_ID"
        const val INPUT_DATA_OTHER_NAME = "INPUT_DATA_OTHER_NAME"
        const val MESSAGES_TXT = "MESSAGES_TXT"
        const val MESSAGES_TIME = "MESSAGES_TIME"
        const val MESSAGES_SENDER_ID = "MESSAGES_SENDER_ID"
        const val IS_ADMIN = "IS_ADMIN"
        const val INPUT_DATA_BLURRED_PHOTOS = "INPUT_DATA_BLURRED_PHOTOS"
        const val OTHER_USER_PHOTO_ID = "OTHER_USER_PHOTO_ID"
        const val OTHER_USER_PHOTO_URL = "OTHER_USER_PHOTO_URL"
        const val INPUT_DATA_MY_PHOTO_ID = "INPUT_DATA_MY_PHOTO_ID"
        const val INPUT_DATA_MY_PHOTO_URL = "INPUT_DATA_MY_PHOTO_URL"
        const val INPUT_DATA_AWS_PAIR_ID = "INPUT_DATA_AWS_PAIR_ID"
        const val INPUT_DATA_AWS_POLICY = "INPUT_DATA_AWS_POLICY"
        const val INPUT_DATA_AWS_SIGNATURE = "INPUT_DATA_AWS_SIGNATURE"
        /**
         * The key under which the typed reply is looked up in the RemoteInput results bundle.
         */
        const val KEY_TEXT_REPLY = "key_text_reply"
        const val INPUT_DATA_RECEIVER_ID = "INPUT_DATA_RECEIVER_ID"
        const val INPUT_DATA_MSG_TEXT = "INPUT_DATA_MSG_TEXT"
    }
}

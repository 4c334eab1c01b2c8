/*
 * Handles a "mark as read" notification action. It reads an id and a tag from the intent extras,
 * cancels the matching notification, and then enqueues a MarkConversationAsReadWorker with that
 * id, delayed by 30 seconds. The notification is cancelled even when the extras are missing; only
 * the worker depends on both being present.
 */
package com.sylalor.social.app.valrolix.receiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.sylalor.social.app.valrolix.workers.MarkConversationAsReadWorker
import java.util.concurrent.TimeUnit

class MarkAsReadNotificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val myId = intent.getLongExtra("RECEIVER_ID", -1)
        val tag = intent.getStringExtra("RECEIVER_NAME")
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // ids outside the Int range fall back to 1
        val notificationId: Int = if (myId in Int.MIN_VALUE..Int.MAX_VALUE) myId.toInt() else 1
        notificationManager.cancel(
            tag,
            notificationId
        )
        // A missing RECEIVER_ID defaults to -1. In that case the code still cancels notification
        // -1 under the given tag, but no worker is enqueued.
        if (myId != -1L && tag != null) {
            WorkManager.getInstance(context).enqueue(
                OneTimeWorkRequestBuilder<MarkConversationAsReadWorker>().setInitialDelay(
                    30000,
                    TimeUnit.MILLISECONDS
                ).setInputData(
                    workDataOf(
                        "RECEIVER_ID" to myId
                    )
                ).build()
            )
        }

    }

    companion object
}

/*
 * Reads the receiver id from the work input and posts it, with the stored credential, to mark the
 * conversation read. On an HTTP success with a body whose errorCode is 0, it also marks the
 * conversation read in ChatManager. A missing id fails at once. An HTTP error, an empty body, a
 * nonzero errorCode or an exception asks for a retry while runAttemptCount is 0 to 4, so the sixth
 * run, at count 5, fails.
 */
package com.sylalor.social.app.valrolix.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import api.ApiService
import app.chat.ChatManager
import app.prefs.AppPreferences
import com.sylalor.social.app.valrolix.api.postbodies.MarkConversationAsReadBody

/**
 * Marks the conversation with a user as read on the backend, after "mark as read" was tapped on
 * its notification, and then in the loaded conversation list.
 */
class MarkConversationAsReadWorker(appContext: Context, workerParams: WorkerParameters,
                                   val sharedPreferencesData: AppPreferences) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        // getLong needs a default, so -1 stands for an absent id.
        val receiverId = inputData.getLong(INPUT_DATA_RECEIVER_ID, -1L)
        if (receiverId == -1L) {
            return Result.failure()
        }
        val call = ApiService.service.markConversationAsRead(
            MarkConversationAsReadBody(receiverId), sharedPreferencesData.getUserProfileCredential()
        )
        return try {
            val result = call.execute()
            val body = result.body()
            if (result.isSuccessful && body != null && body.errorCode == 0) {
                // The local read mark is set only after the backend confirmed, so a failed call
                // leaves ChatManager unchanged.
                ChatManager.getInstance().markRead(receiverId)
                Result.success()
            } else if (runAttemptCount < 5) {
                Result.retry()
            } else {
                Result.failure()
            }
        } catch (e: Exception) {
            if (runAttemptCount < 5) Result.retry() else Result.failure()
        }
    }

    companion object {
        const val INPUT_DATA_RECEIVER_ID = "RECEIVER_ID"
    }
}

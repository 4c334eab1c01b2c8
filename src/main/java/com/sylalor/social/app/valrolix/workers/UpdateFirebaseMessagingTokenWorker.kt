/*
 * Sends a new push token to the server with the user's stored credential, and saves the token
 * locally once the server confirms the update. The call runs synchronously inside doWork, which
 * WorkManager already runs off the main thread. Its outcome maps onto success, retry or failure.
 */
package com.sylalor.social.app.valrolix.workers

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import api.ApiService
import com.sylalor.social.app.valrolix.api.postbodies.FirebaseMessagingTokenUpdateBody
import app.prefs.AppPreferences

/**
 * AppPreferences arrives through the constructor, so a custom WorkerFactory must supply it,
 * because the default factory passes only the context and parameters.
 */
class UpdateFirebaseMessagingTokenWorker(appContext: Context, workerParams: WorkerParameters,
                                         val sharedPreferencesData: AppPreferences) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        val tokenValue = inputData.getString(PARAM_FIREBASE_TOKEN) ?: return Result.failure()

        val profileApi = ApiService.service

        val tokenUpdateBody = FirebaseMessagingTokenUpdateBody(token = tokenValue)

        val call = profileApi.registerFirebasePushToken(tokenUpdateBody, sharedPreferencesData.getUserProfileCredential())

        return try {
            val result = call.execute()

            val body = result.body()

            // The token is stored locally only after the server confirms it. A false updated flag
            // retries with no attempt limit. HTTP errors and exceptions stop once runAttemptCount
            // reaches 5: runs 0 to 4 retry, and the sixth run returns failure.
            if (body != null && result.isSuccessful) {
                if (body.updated) {
                    sharedPreferencesData.setUserCloudToken(tokenValue)
                    Result.success()
                } else {
                    Result.retry()
                }
            } else {
                if (runAttemptCount < 5) {
                    Result.retry()
                } else {
                    Result.failure()
                }
            }
        } catch (e: Exception) {
            if (runAttemptCount < 5) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }

    companion object {
        const val PARAM_FIREBASE_TOKEN = "firebase_msg_token"
    }
}

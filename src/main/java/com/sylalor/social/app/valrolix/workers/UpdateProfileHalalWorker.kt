/*
 * Uploads the user's halal profile flag in a single blocking request from doWork, authorised with
 * the credential stored in AppPreferences. The server's reply then selects success, retry or
 * failure.
 */
package com.sylalor.social.app.valrolix.workers

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import api.ApiService
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileHalalBody
import app.prefs.AppPreferences

class UpdateProfileHalalWorker(appContext: Context, workerParams: WorkerParameters,
                               val sharedPreferencesData: AppPreferences) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        // A missing key yields false through the default, and that value is sent to the server.
        val halalValue = inputData.getBoolean(PARAM_IS_HALAL, false)

        val profileApi = ApiService.service

        val profileInfo = UpdateProfileHalalBody(
                halal = halalValue,
        )

        val call = profileApi.updateProfileHalalCall(
                body = profileInfo, accessToken = sharedPreferencesData.getUserProfileCredential()
        )

        return try {
            val result = call.execute()

            val body = result.body()

            // Only a body with updated true succeeds; updated false always retries. Failed
            // responses and exceptions retry until runAttemptCount reaches 20; for example, a
            // count of 19 retries and a count of 20 fails.
            if (body != null && result.isSuccessful) {
                if (body.updated) {
                    Result.success()
                } else {
                    Result.retry()
                }
            } else {
                if (runAttemptCount < 20) {
                    Result.retry()
                } else {
                    Result.failure()
                }
            }
        } catch (e: Exception) {
            if (runAttemptCount < 20) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }

    companion object {
        const val PARAM_IS_HALAL = "is_halal"
    }
}

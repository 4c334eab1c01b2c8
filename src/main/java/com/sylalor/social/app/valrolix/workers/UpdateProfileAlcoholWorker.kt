/*
 * Pushes the user's alcohol profile flag to the server through a blocking call made from doWork,
 * authenticated with the credential from AppPreferences. The server's updated flag and the HTTP
 * outcome decide between success, retry and failure.
 */
package com.sylalor.social.app.valrolix.workers

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import api.ApiService
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileAlcoholBody
import app.prefs.AppPreferences

class UpdateProfileAlcoholWorker(appContext: Context, workerParams: WorkerParameters,
                                 val sharedPreferencesData: AppPreferences) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        // An absent key reads as false, so missing input sends false to the server instead of
        // failing.
        val alcoholValue = inputData.getBoolean(PARAM_IS_ALCOHOL, false)

        val profileApi = ApiService.service

        val profileInfo = UpdateProfileAlcoholBody(
                alcohol = alcoholValue,
        )

        val call = profileApi.updateProfileAlcoholCall(
                body = profileInfo, accessToken = sharedPreferencesData.getUserProfileCredential()
        )

        return try {
            val result = call.execute()

            val body = result.body()

            // HTTP errors and exceptions retry while runAttemptCount is below 20, so the 21st run,
            // with a count of 20, returns failure. A false updated flag retries whatever the
            // count.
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
        const val PARAM_IS_ALCOHOL = "is_alcohol"
    }
}

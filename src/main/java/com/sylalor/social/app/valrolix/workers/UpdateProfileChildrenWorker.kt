/*
 * Sends the user's children flag to the server with a blocking call from doWork, using the profile
 * credential held in AppPreferences. The response maps onto WorkManager's success, retry or
 * failure results.
 */
package com.sylalor.social.app.valrolix.workers

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import api.ApiService
import com.sylalor.social.app.valrolix.api.postbodies.UpdateProfileChildrenBody
import app.prefs.AppPreferences

class UpdateProfileChildrenWorker(appContext: Context, workerParams: WorkerParameters,
                                  val sharedPreferencesData: AppPreferences) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        // getBoolean falls back to false, so enqueuing without this key sends false to the server
        // instead of failing.
        val childrenValue = inputData.getBoolean(PARAM_HAVE_CHILDREN, false)

        val profileApi = ApiService.service

        val profileInfo = UpdateProfileChildrenBody(
                hasChildren = childrenValue,
        )

        val call = profileApi.updateProfileChildrenCall(
                body = profileInfo, accessToken = sharedPreferencesData.getUserProfileCredential()
        )

        return try {
            val result = call.execute()

            val body = result.body()

            // A successful response with updated false retries with no limit. Error responses and
            // thrown exceptions retry for runAttemptCount 0 to 19, so the run with a count of 20
            // fails.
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
        const val PARAM_HAVE_CHILDREN = "has_children"
    }
}

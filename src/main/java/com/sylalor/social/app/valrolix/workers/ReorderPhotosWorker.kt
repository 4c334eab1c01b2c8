package com.sylalor.social.app.valrolix.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import api.ApiService
import app.prefs.AppPreferences
import com.sylalor.social.app.valrolix.api.postbodies.ReorderPhotosBody

/**
 * Sends the order of the own photos to the backend. ReorderPhotosUseCase has already reordered the
 * cached profile and schedules this as unique work, so only the latest order is sent.
 */
class ReorderPhotosWorker(appContext: Context, workerParams: WorkerParameters,
                          val sharedPreferencesData: AppPreferences) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        val order = inputData.getLongArray(PARAM_PHOTO_ORDER) ?: return Result.failure()
        val call = ApiService.service.reorderPhotos(
            ReorderPhotosBody(order.toList()), sharedPreferencesData.getUserProfileCredential()
        )
        return try {
            val result = call.execute()
            val body = result.body()
            if (result.isSuccessful && body != null && body.errorCode == 0) {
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
        const val PARAM_PHOTO_ORDER = "photo_order"
    }
}

/*
 * Reorders the user's photos in two steps: the in-memory profile is reordered at once, and a
 * delayed ReorderPhotosWorker is enqueued with the same id order.
 */
package app.account

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.callbacks.ProfileManager
import app.country.Photo
import app.prefs.AppPreferences
import app.prefs.RatherNotSayPrefs
import com.sylalor.social.app.valrolix.workers.ReorderPhotosWorker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.TimeUnit

class ReorderPhotosUseCase(
    private val context: Context,
    sharedPreferencesData: AppPreferences,
    val myProfileSingleton: ProfileManager,
    val sharedPrefDataUserRatherHelper: RatherNotSayPrefs,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Read once at construction, so a credential changed later in preferences is not seen by this
     * instance or by UpdateReligiousCall, which uses this value.
     */
    val userId = sharedPreferencesData.userProfileCredential

    init {
        // the value is read but not kept
        sharedPreferencesData.userId
    }

    fun reorderPhotos(ids: ArrayList<Long>) {
        // When no profile is loaded this block is skipped, but the worker below is still enqueued.
        myProfileSingleton.profile?.let { profile ->
            val newPhotos: MutableList<Photo> =
                mutableListOf()
            // Output order follows ids: for ids [7, 3] and photos [3, 5, 7] the result is [7, 3].
            // Photo 5 is dropped because its id is absent, and a repeated id adds its photo twice.
            for (i in ids.indices) {
                for (photo in profile.photos) {
                    val id = ids[i]
                    if (id == (photo as Photo).photoId) {
                        newPhotos.add(photo)
                    }
                }
            }
            profile.photos = ArrayList(newPhotos)
        }

        // The 180000 ms delay is three minutes; with a unique name and REPLACE, a new reorder
        // within that window replaces the pending request, so only the latest order reaches the
        // worker.
        val reorderPhotosRequest = OneTimeWorkRequest.Builder(ReorderPhotosWorker::class.java)
            .setInitialDelay(180000, TimeUnit.MILLISECONDS).setInputData(
                workDataOf(
                    "photo_order" to ids.toTypedArray()
                )
            ).build()

        WorkManager
            .getInstance(context)
            .enqueueUniqueWork(
                "reorder_photos_worker",
                ExistingWorkPolicy.REPLACE,
                reorderPhotosRequest
            )
    }


}

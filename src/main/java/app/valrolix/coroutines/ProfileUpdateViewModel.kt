/*
 * A view model that schedules delayed profile updates for the alcohol, halal and children answers
 * through WorkManager. Each enqueue method touches the lazy AccountSettings, builds a one-time
 * request for its own worker with a three-minute initial delay and the boolean as input, and
 * enqueues it as unique work with REPLACE, so only the latest answer per property is kept pending.
 */
package app.valrolix.coroutines

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import app.account.AccountSettings
import com.sylalor.social.app.valrolix.workers.UpdateProfileAlcoholWorker
import com.sylalor.social.app.valrolix.workers.UpdateProfileChildrenWorker
import com.sylalor.social.app.valrolix.workers.UpdateProfileHalalWorker
import java.util.concurrent.TimeUnit
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager

class ProfileUpdateViewModel(application: Application, savedStateHandle: SavedStateHandle)
    : AndroidViewModel(application) {
    /**
     * Built on the first read of value and reused after that; the three enqueue methods force that
     * first read.
     */
    val settings: Lazy<AccountSettings> = lazy { AccountSettings() }

    override fun onCleared() {
    }

    /**
     * Calling this again within three minutes cancels the pending request and restarts the delay,
     * e.g. true then false 60 s later sends only false, 180 s after the second call.
     */
    fun enqueueAlcoholUpdate(value: Boolean) {
        // Creates the settings on first use.
        settings.value
        val app = getApplication<Application>()
        // The worker receives the flag under the key is_alcohol in its input data.
        val request = OneTimeWorkRequest.Builder(UpdateProfileAlcoholWorker::class.java)
                .setInitialDelay(180000L, TimeUnit.MILLISECONDS)
                .setInputData(workDataOf("is_alcohol" to value))
                .build()
        WorkManager.getInstance(app).enqueueUniqueWork("update_profile_alcohol_worker", ExistingWorkPolicy.REPLACE, request)
    }

    fun enqueueHalalUpdate(value: Boolean) {
        // Creates the settings on first use.
        settings.value
        val app = getApplication<Application>()
        val request = OneTimeWorkRequest.Builder(UpdateProfileHalalWorker::class.java)
                .setInitialDelay(180000L, TimeUnit.MILLISECONDS)
                .setInputData(workDataOf("is_halal" to value))
                .build()
        // Each property has its own unique work, so a later answer replaces only its own update.
        WorkManager.getInstance(app).enqueueUniqueWork("update_profile_halal_worker", ExistingWorkPolicy.REPLACE, request)
    }

    fun enqueueChildrenUpdate(value: Boolean) {
        // Creates the settings on first use.
        settings.value
        val app = getApplication<Application>()
        // Same scheduling as the alcohol update, with the value under has_children and its own
        // unique work name.
        val request = OneTimeWorkRequest.Builder(UpdateProfileChildrenWorker::class.java)
                .setInitialDelay(180000L, TimeUnit.MILLISECONDS)
                .setInputData(workDataOf("has_children" to value))
                .build()
        WorkManager.getInstance(app).enqueueUniqueWork("update_profile_children_worker", ExistingWorkPolicy.REPLACE, request)
    }
}

/*
 * Runs the blur-photos update on the IO dispatcher by handing itself to UpdateBlurPhotosCall,
 * which reads the preferences and profile exposed here.
 */
package app.account

import app.callbacks.ProfileManager
import app.prefs.AppPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.UiState

class BlurPhotosRepository(

    val sharedPreferencesData: AppPreferences,
    val myProfileSingleton: ProfileManager,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,

) {

    /**
     * Each call builds a fresh UpdateBlurPhotosCall and returns its UiState unchanged.
     */
    suspend fun setBlurPhotos(blur: Boolean): UiState {
        return withContext(ioDispatcher) {
            return@withContext UpdateBlurPhotosCall(blur, this@BlurPhotosRepository)()
        }
    }

}

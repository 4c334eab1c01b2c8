package app.account

import android.content.Context
import app.prefs.AppPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class SettingsDataSource(
    private val context: Context,
    private val sharedPreferencesData: AppPreferences,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * A processor that uploads the verification photo at cameraPath; skipFaceCheck uploads it
     * without looking for a face.
     */
    fun createAndroidVerificationPhotoProcessor(cameraPath: String, skipFaceCheck: Boolean) =
        CameraPhotoProcessor(cameraPath, context, sharedPreferencesData, skipFaceCheck, ioDispatcher)

    /**
     * The empty companion object lets extension members be declared on
     * SettingsDataSource.Companion.
     */
    companion object
}

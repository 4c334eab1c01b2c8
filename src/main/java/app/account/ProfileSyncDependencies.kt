package app.account

import android.content.Context
import app.callbacks.ProfileManager
import app.prefs.AppPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import com.sylalor.social.app.valrolix.enitity.parcelable.PhotoParcelableEntity

/**
 * Holds what profile sync needs. ioDispatcher defaults to Dispatchers.IO and can be overridden by
 * the caller.
 */
class ProfileSyncDependencies(
    val context: Context,
    val sharedPreferencesData: AppPreferences,
    val myProfileSingleton: ProfileManager,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * A processor that crops photoEntity by cropValues and uploads it as a profile photo;
     * skipFaceCheck uploads it without looking for a face.
     */
    fun createAndroidPhotoProcessor(photoEntity: PhotoParcelableEntity, cropValues: FloatArray, skipFaceCheck: Boolean) =
        PhotoProcessor(photoEntity, cropValues, context, sharedPreferencesData, myProfileSingleton, skipFaceCheck, ioDispatcher)

    /**
     * This empty companion lets extension functions be declared as
     * ProfileSyncDependencies.Companion members.
     */
    companion object
}

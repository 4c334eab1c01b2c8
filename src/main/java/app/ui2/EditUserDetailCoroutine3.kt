/*
 * Suspends until the edit-details fragment is resumed, then loads the current profile's photos
 * into its photo adapter. When there is no profile, null is passed as the photos.
 */
package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.EditUserDetailFragment
import kotlinx.coroutines.CoroutineScope

class EditUserDetailCoroutine3(private val fragment: EditUserDetailFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.lifecycle.withResumed {
            fragment.photoAdapter.setPhotos(fragment.profileManager.profile?.photos)
        }
    }
}

package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.ProfilePhotoFragment
import kotlinx.coroutines.CoroutineScope

/**
 * A cancelled visibility screen leaves the photos as they were: once the fragment is resumed the
 * visibility switch takes input again, without being set up anew (compare ProfilePhotoFragment.load).
 */
class ProfilePhotoEnableContinuation(private val fragment: ProfilePhotoFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.withResumed {
            fragment.binding?.photosVisibleSwitchView?.isEnabled = true
        }
    }
}

package app.ui2

import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.EditUserDetailFragment

internal suspend fun EditUserDetailFragment.editUserDetailCoroutine2() {
    withResumed {
        // Photos are set only when a user exists and the lifecycle is resumed.
        if (myProfile.profile != null) {
            photoAdapter.setPhotos(myProfile.profile?.photos)
        }
    }
}

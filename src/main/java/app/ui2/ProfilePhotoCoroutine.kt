/*
 * Once the fragment is resumed, this finishes its activity. Then, if viewModel5.openMorePhotos is
 * set and a context remains, it starts AddMorePhotosActivity; calling finish() first does not
 * prevent that start.
 */
package app.ui2

import android.content.Intent
import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.activities.AddMorePhotosActivity
import com.sylalor.social.app.valrolix.fragments.ProfilePhotoFragment

suspend fun ProfilePhotoFragment.profilePhotoCoroutine() {
        lifecycle.withResumed {
            activity?.finish()

            if (viewModel5.openMorePhotos) {
                context?.let { _c ->
                    startActivity(
                        Intent(_c, AddMorePhotosActivity::class.java)
                    )
                }
            }
        }
    }

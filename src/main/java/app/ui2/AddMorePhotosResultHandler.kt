/*
 * Handles an activity result for the add-more-photos screen, with behaviour chosen by the action
 * code fixed at construction. Action 0 stores in the fragment's view model whether the result was
 * RESULT_OK, then launches a resume job in the fragment's lifecycle scope. Action 1 requests
 * camera permission. Any other code requests gallery permission and ignores the result.
 */
package app.ui2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.sylalor.social.app.valrolix.fragments.AddMorePhotosFragment
import kotlinx.coroutines.launch

class AddMorePhotosResultHandler(
    private val fragment: AddMorePhotosFragment,
    private val action: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (action) {
            0 -> {
                when {
                    result.resultCode == Activity.RESULT_OK -> {
                        fragment.getViewModel2().blurredPhotos = true
                        fragment.lifecycleScope.launch {
                            AddMorePhotosResumeJob(fragment)()
                        }
                    }

                    else -> {
                        fragment.getViewModel2().blurredPhotos = false
                        fragment.lifecycleScope.launch {
                            AddMorePhotosResumeJob(fragment)()
                        }
                    }
                }
            }
            1 -> {
                fragment.requestCameraPermission()
            }
            else -> {
                fragment.requestGalleryPermission()
            }
        }
    }
}

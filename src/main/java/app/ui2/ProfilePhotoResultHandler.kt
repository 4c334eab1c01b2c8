/*
 * Handles an activity result for the profile photo fragment. The action is chosen by the request
 * type fixed at construction, not by the result itself.
 */
package app.ui2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.sylalor.social.app.valrolix.fragments.ProfilePhotoFragment
import kotlinx.coroutines.launch

class ProfilePhotoResultHandler(
    private val fragment: ProfilePhotoFragment,
    private val requestType: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (requestType) {
            // Types 0 and 1 ignore the result code and go on to ask for camera or gallery
            // permission.
            0 -> {
                fragment.requestCameraPermission()
            }
            1 -> {
                fragment.requestGalleryPermission()
            }
            else -> {
                // Any other type records in the view model whether the result was OK. It then
                // loads on success, or launches ProfilePhotoEnableContinuation otherwise.
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.viewModel5.resultOk = true
                    fragment.lifecycleScope.launch { fragment.load() }
                }
                else {
                    fragment.viewModel5.resultOk = false
                    fragment.lifecycleScope.launch(block = ProfilePhotoEnableContinuation(fragment))
                }
            }
        }
    }
}

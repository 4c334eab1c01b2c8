/*
 * Routes the result of an activity launched from EditUserDetailFragment by the requestCode fixed
 * at construction, so each registered launcher needs its own instance. Codes 0 and 1 look at the
 * result code, while code 2 and any other code ignore the result and ask for the camera or gallery
 * permission.
 */
package app.ui2

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.sylalor.social.app.valrolix.fragments.EditUserDetailFragment
import kotlinx.coroutines.launch

class ActivityResultHandler4(private val fragment:EditUserDetailFragment, val requestCode:Int) :
	ActivityResultCallback<ActivityResult> {
	override fun onActivityResult(result:ActivityResult) {
		val activityResult:ActivityResult
		when (requestCode) {
			0 -> {
				activityResult = result
				// -1 is Activity.RESULT_OK; the blur flag is set synchronously, before the
				// launched coroutine runs.
				if (activityResult.resultCode == -1) {
					fragment.viewModel3.blurredPhotos = true
					fragment.lifecycleScope.launch {
						EditUserDetailResumeAction(fragment).run()
					}
				} else {
					fragment.viewModel3.blurredPhotos = false
					fragment.lifecycleScope.launch {
						EditUserDetailResumeCoroutine(fragment)
					}
				}
			}
			1 -> {
				activityResult = result
				// A cancelled or failed result for code 1 does nothing.
				if (activityResult.resultCode == -1) {
					fragment.lifecycleScope.launch {
						editUserDetailUpdateCoroutine(fragment)
					}
				}
			}
			2 -> {
				fragment.requestCameraPermission()
			}
			else -> {
				fragment.requestGalleryPermission()
			}
		}
	}
}

/*
 * Handles an activity result for a LikesFragment. Only a RESULT_OK result launches a coroutine in
 * the fragment's lifecycleScope that calls LifecycleResumeCoroutine2 with that fragment, and any
 * other result code is ignored.
 */
package app.ui2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ActivityResultHandler(val fragment: LikesFragment) :
    androidx.activity.result.ActivityResultCallback<ActivityResult> {

        override fun onActivityResult(result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                fragment.lifecycleScope.launch {
                    LifecycleResumeCoroutine2(fragment)
                }
            }
        }
    }

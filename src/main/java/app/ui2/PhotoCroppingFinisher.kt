/*
 * Once the cropping fragment is resumed, sets its activity's result to cancelled and finishes it;
 * a detached fragment skips both steps.
 */
package app.ui2

import android.app.Activity
import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.PhotoCroppingFragment

class PhotoCroppingFinisher(
    private val fragment: PhotoCroppingFragment
) {
    suspend fun execute() {
        fragment.withResumed {
            fragment.activity?.setResult(Activity.RESULT_CANCELED)
            fragment.activity?.finish()
        }
    }
}

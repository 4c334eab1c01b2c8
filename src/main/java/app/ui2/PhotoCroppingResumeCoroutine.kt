/*
 * Once the cropping fragment is resumed, closes its host activity with a cancelled result.
 */
package app.ui2

import android.app.Activity
import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.PhotoCroppingFragment

internal suspend fun PhotoCroppingFragment.photoCroppingResumeCoroutine(){
    lifecycle.withResumed {
        // The result is set before finish so that it is delivered.
        activity?.setResult(Activity.RESULT_CANCELED)
        activity?.finish()
    }
}

/*
 * After a photo upload succeeds, waits until the fragment is resumed, then refreshes the profile
 * view and shows a confirmation toast.
 */
package app.ui2

import android.widget.Toast
import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.R

class PhotoUploadSuccessCoroutine(
    private val fragment: ProfileFragment,
) {
    suspend fun run() {
        fragment.withResumed {
            fragment.updateProfileView()
            val context = fragment.context
            // The toast is skipped when the fragment has no context.
            if (context != null) {
                Toast.makeText(context, R.string.photo_upload_suc_msg, Toast.LENGTH_LONG).show()
            }
        }
    }
}

/*
 * Once resumed, copies the preview view's current bitmap into the taken-photo image view; any
 * exception, including one from a null binding, is logged instead of thrown.
 */
package app.ui2

import app.logging.Logger
import androidx.lifecycle.withResumed
import com.sylalor.social.app.valrolix.fragments.SelfieVerificationFragment

class SelfieImageLoadTask(private val fragment: SelfieVerificationFragment) {
    suspend fun run() = fragment.withResumed {
        try {
            fragment.binding!!.takenPhotoImageView.setImageBitmap(fragment.binding!!.previewView.bitmap)
        } catch (e: Exception) {
            Logger.error(e.toString())
        }
    }
}

package app.ui2

import android.os.SystemClock
import androidx.lifecycle.lifecycleScope
import app.vision.image.InputImage
import com.sylalor.social.app.valrolix.fragments.SelfieVerificationFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * The live face check of the selfie screen, for as long as its view lives: every frame the preview
 * shows goes to the screen's face detector. A face that stays inside the face frame for three
 * seconds is taken (the frame turns green and the countdown shows the seconds left); a face that
 * leaves it starts the wait over. When the detector fails, or no face held the frame within
 * [TIMEOUT_MS], the detection counts as failed (mlKitFailed) and the screen offers its own
 * take-photo button instead.
 */
class SelfieFaceTracker(private val fragment: SelfieVerificationFragment) {

    fun start() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val started = SystemClock.elapsedRealtime()
            while (isActive && !fragment.viewModel.mlKitFailed) {
                delay(FRAME_MS)
                // Nothing to do once a photo is taken, and nothing to look at until the preview is laid out.
                if (fragment.viewModel.photoUri != null) continue
                val detector = fragment.faceDetector ?: continue
                val frame = fragment.binding?.previewView?.bitmap ?: continue
                val faces = try {
                    detector.process(InputImage.fromBitmap(frame, 0)).await()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
                val now = System.currentTimeMillis()
                val face = faces?.firstOrNull()
                if (face != null && fragment.isFaceBoundsInsideFrame(frame.width, frame.height, face.boundingBox)) {
                    if (fragment.lastFaceTime == -1L) {
                        fragment.lastFaceTime = now
                        SelfieVerificationAction(fragment, ACTION_SEMAFOR_GREEN)()
                    }
                    SelfieVerificationAction(fragment, ACTION_INSET_AFTER)()
                    if (now - fragment.lastFaceTime >= COUNTDOWN_MS) {
                        fragment.lastCaptureTime = now
                        // The next photo needs the face in the frame for a new countdown.
                        fragment.lastFaceTime = -1L
                        SelfieVerificationAction(fragment, ACTION_TAKE_PHOTO)()
                        fragment.viewModel.photoTaken = true
                        fragment.takePhoto()
                    }
                    continue
                }
                if (fragment.lastFaceTime != -1L) {
                    fragment.lastFaceTime = -1L
                    SelfieVerificationAction(fragment, ACTION_SEMAFOR_WHITE)()
                }
                if (faces == null || SystemClock.elapsedRealtime() - started >= TIMEOUT_MS) {
                    fragment.viewModel.mlKitFailed = true
                    SelfieVerificationAction(fragment, ACTION_ACTION_TIMEOUT)()
                }
            }
        }
    }

    companion object {
        /** How often the preview is looked at. */
        const val FRAME_MS = 200L

        /** How long a face stays in the frame before it is taken: the countdown's three seconds. */
        const val COUNTDOWN_MS = 3000L

        /** How long the detector may look for a face in the frame before the button is offered. */
        const val TIMEOUT_MS = 15000L
    }
}

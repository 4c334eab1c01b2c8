/*
 * Turns one action code and a selfie verification fragment into a no-argument callback that
 * updates that fragment's screen when it is invoked. The constants below are the codes it handles.
 * Timeout, load, no-face and any unknown code only refresh the view state. The other codes recolor
 * the face frame, show a countdown, copy the camera preview into an image, or show a success
 * dialog. Several branches dereference binding with !!, so the callback must run while the
 * fragment's view exists.
 */
package app.ui2

import android.view.View
import androidx.core.content.ContextCompat
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.SelfieVerificationFragment
import app.ui.SuccessProfileDialog
import kotlin.math.roundToInt
import app.logging.Logger

// Action type constants
const val ACTION_SUCCESS = 0
const val ACTION_LOAD_VIEW = 1
const val ACTION_INSET_AFTER = 2
const val ACTION_SEMAFOR_GREEN = 3
const val ACTION_SEMAFOR_WHITE = 4
const val ACTION_NO_FACE = 5
const val ACTION_ACTION_TIMEOUT = 6
const val ACTION_TAKE_PHOTO = 7

class SelfieVerificationAction(private val fragment: SelfieVerificationFragment, private val action: Int) : Function0<Unit> {
    override fun invoke() {
        fragment.run {
            when (action) {
                ACTION_ACTION_TIMEOUT -> updateViewState()
                ACTION_TAKE_PHOTO -> {
                    try {
                        binding!!.takenPhotoImageView.setImageBitmap(binding!!.previewView.bitmap)
                    } catch (e: Exception) {
                        Logger.log(e.toString())
                    }

                }
                ACTION_LOAD_VIEW -> updateViewState()
                ACTION_NO_FACE -> updateViewState()
                ACTION_SEMAFOR_WHITE -> {
                    binding!!.countDownText.visibility = View.GONE
                    binding!!.faceRectView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white))
                }
                ACTION_SEMAFOR_GREEN -> binding!!.faceRectView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.green))
                ACTION_INSET_AFTER -> {
                    // Gives the seconds left of a three-second countdown since lastFaceTime,
                    // clamped by its rounded value to 0..3; for example, 1.2 s elapsed gives 1.8,
                    // which is shown as "2".
                    var seconds = (3 - ((System.currentTimeMillis() - lastFaceTime) / 1000.0));

                    if (seconds.roundToInt() < 0)
                        seconds = 0.0
                    else if (seconds.roundToInt() > 3)
                        seconds = 3.0

                    // A value below 2.75 means more than 0.25 s has passed, and that marks the
                    // countdown as started in the view model.
                    if (seconds < 2.75) {
                        viewModel.countdownStarted = true
                    }
                    binding!!.countDownText.text = "${seconds.roundToInt()}"
                    binding!!.countDownText.visibility = View.VISIBLE
                }
                ACTION_SUCCESS -> activity?.run {
                    // Any success dialog already shown under this tag is dismissed before a new
                    // one is shown under the same tag.
                    var dialog = (supportFragmentManager.findFragmentByTag("completed_dialog"))
                    if (dialog != null && dialog is SuccessProfileDialog) {
                        dialog.dismiss()
                    }

                    val dlg = SuccessProfileDialog()

                    dlg.show(supportFragmentManager, "completed_dialog")

                }
                else -> updateViewState()
            }
        }
    }
}

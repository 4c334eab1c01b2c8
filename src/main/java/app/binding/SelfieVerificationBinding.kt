/*
 * Holds the selfie verification screen's views as fields: the camera PreviewView, the capture,
 * retake and submit buttons, the countdown text, two images and several ConstraintLayout roots.
 * The constructor takes them already found, by position, and checks none. Swapping two arguments
 * of the same type still compiles and binds the wrong views.
 */
package app.binding

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.fragment_selfie_verification: its root and the views the screen reads, looked up by id.
 */
class SelfieVerificationBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val buttonRetake: AppCompatButton,
    @JvmField val buttonSubmit: AppCompatButton,
    @JvmField val buttonTakePhoto: AppCompatButton,
    @JvmField val countDownText: AppCompatTextView,
    @JvmField val doneViewRoot: ConstraintLayout,
    @JvmField val faceRectView: AppCompatImageView,
    @JvmField val previewView: PreviewView,
    @JvmField val rootLoading: ConstraintLayout,
    @JvmField val rootNormal: ConstraintLayout,
    @JvmField val selfieRoot: ConstraintLayout,
    @JvmField val takePhotoViewRoot: ConstraintLayout,
    @JvmField val takenPhotoImageView: AppCompatImageView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}

package app.binding

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.fragment_verification_failed_pending: its root and the views the screen reads, looked up by id.
 */
class FragmentVerificationFailedPendingBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val retryButton: AppCompatButton,
    @JvmField val rootError: ConstraintLayout,
    @JvmField val rootNormal: ConstraintLayout,
    @JvmField val rootProgress: ConstraintLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}

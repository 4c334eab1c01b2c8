/*
 * Builds the verification-failed screen's binding either from its layout (inflate) or from a view
 * already inflated (bind). All three state roots, normal, error and progress, are bound, together
 * with the get-verified and retry buttons.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.fragment_verification_failed: its root and the views the screen reads, looked up by id.
 */
class VerificationFailedBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val rootNormal: ConstraintLayout,
    @JvmField val getVerifiedButton: AppCompatButton,
    @JvmField val rootError: ConstraintLayout,
    @JvmField val retryButton: AppCompatButton,
    @JvmField val rootProgress: ConstraintLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VerificationFailedBinding {
            // The parent, when given, only lends layout params here; attaching waits for the check
            // below.
            val view = inflater.inflate(R.layout.fragment_verification_failed, parent, false)
            if (attachToParent) {
                // Skipped with a null parent, even when attachToParent is true.
                parent?.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): VerificationFailedBinding {
            val root = rootView as ConstraintLayout
            // Arguments follow constructor order; each missing id stops the build with
            // NullPointerException naming it.
            return VerificationFailedBinding(
                root,
                required(rootView, R.id.root_normal),
                required(rootView, R.id.get_verified_button),
                required(rootView, R.id.root_error),
                required(rootView, R.id.retry_button),
                required(rootView, R.id.root_progress)
            )
        }
    }
}

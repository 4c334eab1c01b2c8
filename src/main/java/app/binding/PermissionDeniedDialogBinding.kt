/*
 * Maps the permission-denied dialog onto typed fields: an icon, title and message texts and
 * not-now and settings buttons. bind, the sole factory, wraps a root the caller already inflated.
 */
package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.dialog_permission_denied: its root and the views the screen reads, looked up by id.
 */
class PermissionDeniedDialogBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val deniedIcon: AppCompatImageView,
    @JvmField val titleText: AppCompatTextView,
    @JvmField val messageText: AppCompatTextView,
    @JvmField val notNowButton: AppCompatButton,
    @JvmField val settingsButton: AppCompatButton
) : ViewBinding {
    /**
     * Returns root as ConstraintLayout, so no cast is needed.
     */
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun bind(rootView: View): PermissionDeniedDialogBinding {
            // Throws ClassCastException if the root is not a ConstraintLayout.
            val root = rootView as ConstraintLayout
            // Arguments are positional and must follow constructor order.
            return PermissionDeniedDialogBinding(
                root,
                required(rootView, R.id.denied_icon),
                required(rootView, R.id.title_text),
                required(rootView, R.id.message_text),
                required(rootView, R.id.not_now_button),
                required(rootView, R.id.settings_button)
            )
        }
    }
}

/*
 * Holds the notification permission layout's root and the button sets of its normal and denied
 * states; inflate creates the view tree and hands it to bind, which casts the root and looks up
 * each child by id straight into the constructor.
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
 * View binding of R.layout.fragment_allow_notification: its root and the views the screen reads, looked up by id.
 */
class AllowNotificationBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val notificationAllowBtn: AppCompatButton,
    @JvmField val deniedAllowBtn: AppCompatButton,
    @JvmField val notificationSkipBtn: AppCompatButton,
    @JvmField val notificationSkipDeniedBtn: AppCompatButton,
    @JvmField val rootNormal: ConstraintLayout,
    @JvmField val rootDenied: ConstraintLayout
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AllowNotificationBinding {
            // Inflated with attach off so the parent only supplies layout params; attaching is
            // done just below, and only when asked.
            val view = inflater.inflate(R.layout.fragment_allow_notification, parent, false)
            if (attachToParent) {
                // With a null parent the attach request is skipped and the detached view is still
                // bound.
                parent?.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): AllowNotificationBinding {
            // The layout's root must be a ConstraintLayout; any other view makes this cast throw
            // ClassCastException.
            val root = rootView as ConstraintLayout
            return AllowNotificationBinding(
                root,
                required(rootView, R.id.notification_allow_btn),
                required(rootView, R.id.denied_allow_btn),
                required(rootView, R.id.notification_skip_btn),
                required(rootView, R.id.notification_skip_denied_btn),
                required(rootView, R.id.root_normal),
                required(rootView, R.id.root_denied)
            )
        }
    }
}

/*
 * Binds the main chat screen's views: the chat list, a notification-permission banner, and
 * separate containers for content, empty, loading, error and create-profile states, with the
 * buttons inside them. inflate creates the layout without attaching, optionally adds it to the
 * parent, then calls bind on the new root. bind may also be called directly on a view inflated
 * elsewhere.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.fragment_main_chat: its root and the views the screen reads, looked up by id.
 */
class FragmentMainChatBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val chatRecyclerView: RecyclerView,
    @JvmField val notificationDeniedRoot: ConstraintLayout,
    @JvmField val enableNotificationButton: AppCompatButton,
    @JvmField val notificationCloseIcon: AppCompatImageView,
    @JvmField val createProfileButton: AppCompatButton,
    @JvmField val createProfileTitle1: AppCompatTextView,
    @JvmField val rootContent: ConstraintLayout,
    @JvmField val rootEmpty: ConstraintLayout,
    @JvmField val rootLoading: ConstraintLayout,
    @JvmField val rootError: ConstraintLayout,
    @JvmField val rootCreateProfile: ConstraintLayout,
    @JvmField val retryButton: AppCompatButton,
    @JvmField val emptyButton: AppCompatButton
) : ViewBinding {
    /**
     * Narrows the return to ConstraintLayout so callers skip the cast.
     */
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMainChatBinding {
            // attachToRoot is false so the inflater never attaches; a non-null parent still
            // supplies the root's layout params.
            val view = inflater.inflate(R.layout.fragment_main_chat, parent, false)
            if (attachToParent) {
                // With parent null the safe call skips adding, and the view is still bound.
                parent?.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentMainChatBinding {
            // Throws ClassCastException when the layout root is not a ConstraintLayout.
            val root = rootView as ConstraintLayout
            // Fourteen positional arguments; their order must match the constructor, for example
            // create_profile_title_1 feeding createProfileTitle1.
            return FragmentMainChatBinding(
                root,
                required(rootView, R.id.chat_recycler_view),
                required(rootView, R.id.notification_denied_root),
                required(rootView, R.id.enable_notification_button),
                required(rootView, R.id.notification_close_icon),
                required(rootView, R.id.create_profile_button),
                required(rootView, R.id.create_profile_title_1),
                required(rootView, R.id.root_content),
                required(rootView, R.id.root_empty),
                required(rootView, R.id.root_loading),
                required(rootView, R.id.root_error),
                required(rootView, R.id.root_create_profile),
                required(rootView, R.id.retry_button),
                required(rootView, R.id.empty_button)
            )
        }
    }
}

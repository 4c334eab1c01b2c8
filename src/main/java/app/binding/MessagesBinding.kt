/*
 * Binds the messages screen: a notification-permission banner, loading and error containers, the
 * message list with its empty placeholder, a text and a Giphy input, send, photo and Giphy
 * buttons, and a Giphy grid container. inflate creates the layout without attaching, optionally
 * adds it to the parent, then hands it to bind. bind can also wrap a root inflated by other code,
 * and it builds a new binding on each call.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.giphy.sdk.ui.views.GiphyGridView
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.fragment_messages: its root and the views the screen reads, looked up by id.
 */
class MessagesBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val notificationDeniedRoot: ConstraintLayout,
    @JvmField val enableNotificationButton: AppCompatButton,
    @JvmField val notificationCloseIcon: AppCompatImageView,
    @JvmField val rootLoading: ConstraintLayout,
    @JvmField val rootError: ConstraintLayout,
    @JvmField val retryButton: AppCompatButton,
    @JvmField val rootMessages: ConstraintLayout,
    @JvmField val messagesRecyclerView: RecyclerView,
    @JvmField val emptyView: ConstraintLayout,
    @JvmField val emptyPhoto: AppCompatImageView,
    @JvmField val emptyTitle: AppCompatTextView,
    @JvmField val emptyTime: AppCompatTextView,
    @JvmField val emptyMsg: AppCompatTextView,
    @JvmField val editTextText: AppCompatEditText,
    @JvmField val editTextGiphy: AppCompatEditText,
    @JvmField val sentButton: AppCompatImageView,
    @JvmField val photoButton: AppCompatImageView,
    @JvmField val photoButtonBlocker: View,
    @JvmField val giphyButton: ConstraintLayout,
    @JvmField val giphyButtonKeyboardImg: AppCompatImageView,
    @JvmField val giphyButtonGiphyImg: AppCompatImageView,
    @JvmField val rootGiphy: ConstraintLayout,
    @JvmField val giphyGridView: GiphyGridView
) : ViewBinding {
    /**
     * Narrows ViewBinding's View return to ConstraintLayout.
     */
    override fun getRoot(): ConstraintLayout = root

    companion object {
        /**
         * Static so Java code can call MessagesBinding.inflate directly.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MessagesBinding {
            // attachToRoot is false, so nothing is attached yet; a non-null parent still supplies
            // layout params.
            val view = inflater.inflate(R.layout.fragment_messages, parent, false)
            if (attachToParent) {
                // Only when attachToParent is true and parent is non-null; a null parent leaves
                // the view detached but still bound.
                parent?.addView(view)
            }
            // Binds the fresh view, so each inflate call yields a new binding.
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): MessagesBinding {
            // Throws ClassCastException when the layout root is not a ConstraintLayout.
            val root = rootView as ConstraintLayout
            // Twenty-four positional arguments in constructor order. photo_button_blocker fills a
            // plain View and giphy_button a ConstraintLayout, while several ids share
            // AppCompatImageView, so a swap among those compiles but binds the wrong image.
            return MessagesBinding(
                root,
                required(rootView, R.id.notification_denied_root),
                required(rootView, R.id.enable_notification_button),
                required(rootView, R.id.notification_close_icon),
                required(rootView, R.id.root_loading),
                required(rootView, R.id.root_error),
                required(rootView, R.id.retry_button),
                required(rootView, R.id.root_messages),
                required(rootView, R.id.messages_recycler_view),
                required(rootView, R.id.empty_view),
                required(rootView, R.id.empty_photo),
                required(rootView, R.id.empty_title),
                required(rootView, R.id.empty_time),
                required(rootView, R.id.empty_msg),
                required(rootView, R.id.edit_text_text),
                required(rootView, R.id.edit_text_giphy),
                required(rootView, R.id.sent_button),
                required(rootView, R.id.photo_button),
                required(rootView, R.id.photo_button_blocker),
                required(rootView, R.id.giphy_button),
                required(rootView, R.id.giphy_button_keyboard_img),
                required(rootView, R.id.giphy_button_giphy_img),
                required(rootView, R.id.root_giphy),
                required(rootView, R.id.giphy_grid_view)
            )
        }
    }
}

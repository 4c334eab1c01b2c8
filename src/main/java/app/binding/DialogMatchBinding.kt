package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.dialog_match: its root and the views the screen reads, looked up by id.
 */
class DialogMatchBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val keepSwipingButton: AppCompatButton,
    @JvmField val otherNameTextView: AppCompatTextView,
    @JvmField val photoView: AppCompatImageView,
    @JvmField val startChatButton: AppCompatButton
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogMatchBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogMatchBinding {
            val view = inflater.inflate(R.layout.dialog_match, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        /** Throws NullPointerException naming the first view the layout lacks. */
        @JvmStatic
        fun bind(rootView: View): DialogMatchBinding {
            val root = rootView as ConstraintLayout
            return DialogMatchBinding(
                root,
                required(rootView, R.id.keep_swiping_button),
                required(rootView, R.id.other_name_text_view),
                required(rootView, R.id.photo_view),
                required(rootView, R.id.start_chat_button)
            )
        }

        private fun <V : View> required(rootView: View, id: Int): V =
            ViewBindings.findChildViewById<V>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}

package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.fragment_allow_location: its root and the views the screen reads, looked up by id.
 */
class AllowLocationBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val deniedAllowBtn: AppCompatButton,
    @JvmField val locationAllowBtn: AppCompatButton,
    @JvmField val rootDenied: RelativeLayout,
    @JvmField val rootNormal: RelativeLayout
) : ViewBinding {
    override fun getRoot(): RelativeLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AllowLocationBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AllowLocationBinding {
            val view = inflater.inflate(R.layout.fragment_allow_location, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        /** Throws NullPointerException naming the first view the layout lacks. */
        @JvmStatic
        fun bind(rootView: View): AllowLocationBinding {
            val root = rootView as RelativeLayout
            return AllowLocationBinding(
                root,
                required(rootView, R.id.denied_allow_btn),
                required(rootView, R.id.location_allow_btn),
                required(rootView, R.id.root_denied),
                required(rootView, R.id.root_normal)
            )
        }

        private fun <V : View> required(rootView: View, id: Int): V =
            ViewBindings.findChildViewById<V>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}

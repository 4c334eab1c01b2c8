package app.binding

import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBinding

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
}

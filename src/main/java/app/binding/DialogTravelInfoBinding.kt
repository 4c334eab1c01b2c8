/*
 * Gives callers typed fields for the travel info dialog's views. inflate creates the layout
 * detached, adds it to the parent only on request, then hands it to bind, which can also wrap a
 * view inflated elsewhere. The root view doubles as rootLayout, since bind passes the same object
 * for both.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.dialog_travel_info: its root and the views the screen reads, looked up by id.
 */
class DialogTravelInfoBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val tutorialSubtitle: AppCompatTextView,
    @JvmField val tutorialTitleIcon: AppCompatImageView,
    @JvmField val travelButton: AppCompatButton,
    @JvmField val closeButton: AppCompatButton,
    @JvmField val topRootView: ConstraintLayout,
    @JvmField val rootLayout: ConstraintLayout
) : ViewBinding {
    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
     */
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogTravelInfoBinding {
            val view = inflater.inflate(R.layout.dialog_travel_info, parent, false)
            if (attachToParent) {
                // A null parent skips the add, yet the detached view is still bound and returned.
                parent?.addView(view)
            }
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): DialogTravelInfoBinding {
            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            val root = rootView as ConstraintLayout
            return DialogTravelInfoBinding(
                root,
                required(rootView, R.id.tutorial_subtitle),
                required(rootView, R.id.tutorial_title_icon),
                required(rootView, R.id.travel_button),
                required(rootView, R.id.close_button),
                required(rootView, R.id.top_root_view),
                root
            )
        }
    }
}

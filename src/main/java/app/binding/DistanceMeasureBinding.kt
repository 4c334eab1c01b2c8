package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.dialog_distance_measure: its root and the views the screen reads, looked up by id.
 */
class DistanceMeasureBinding(
    @JvmField val buttonsRoot: ConstraintLayout,
    @JvmField val noTextView: AppCompatTextView,
    @JvmField val kilometres: AppCompatRadioButton,
    @JvmField val miles: AppCompatRadioButton,
    @JvmField val yesTextView: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = buttonsRoot

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DistanceMeasureBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DistanceMeasureBinding {
            val view = inflater.inflate(R.layout.dialog_distance_measure, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        /** Throws NullPointerException naming the first view the layout lacks. */
        @JvmStatic
        fun bind(rootView: View): DistanceMeasureBinding {
            val root = rootView as ConstraintLayout
            return DistanceMeasureBinding(
                root,
                required(rootView, R.id.no_text_view),
                required(rootView, R.id.radio_kilometres),
                required(rootView, R.id.radio_miles),
                required(rootView, R.id.yes_text_view)
            )
        }

        private fun <V : View> required(rootView: View, id: Int): V =
            ViewBindings.findChildViewById<V>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}

/*
 * Maps the filters screen onto typed fields, pairing the age RangeSlider and distance Slider with
 * the text views beside them, and adding the travel location row. bind is the only entry point and
 * expects an already inflated root.
 */
package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.slider.RangeSlider
import com.google.android.material.slider.Slider
import com.sylalor.social.app.valrolix.R

/**
 * View binding of R.layout.fragment_filters: its root and the views the screen reads, looked up by id.
 */
class FiltersBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val ageRangeText: AppCompatTextView,
    @JvmField val ageSeekbar: RangeSlider,
    @JvmField val distanceRangeText: AppCompatTextView,
    @JvmField val distanceSeekbar: Slider,
    @JvmField val locationRootView: ConstraintLayout,
    @JvmField val travelLocationText: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root

    companion object {
        @JvmStatic
        fun bind(rootView: View): FiltersBinding {
            // Fails with ClassCastException if the root is not a ConstraintLayout.
            val root = rootView as ConstraintLayout
            // Order matters: each id lines up with the constructor parameter in the same position,
            // age_seekbar feeding ageSeekbar.
            return FiltersBinding(
                root,
                required(rootView, R.id.age_range_text),
                required(rootView, R.id.age_seekbar),
                required(rootView, R.id.distance_range_text),
                required(rootView, R.id.distance_seekbar),
                required(rootView, R.id.location_root_view),
                required(rootView, R.id.travel_location_text)
            )
        }
    }
}

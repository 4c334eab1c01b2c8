/*
 * Serves FiltersFragment in two roles. As an activity-result callback, it marks the filters as
 * changed and launches FiltersResumeJob on RESULT_OK. As a slider label formatter, it formats
 * distances.
 */
package app.ui2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.google.android.material.slider.LabelFormatter
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.FiltersFragment
import kotlinx.coroutines.launch

class FiltersResultHandler(private val fragment: FiltersFragment) : ActivityResultCallback<ActivityResult>, LabelFormatter {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.viewModel.filtersChanged = true
            fragment.lifecycleScope.launch { FiltersResumeJob(fragment)() }
        }
    }

    override fun getFormattedValue(value: Float): String {
        // The cut-off is 299.9. For example, 299.95 shows the unlimited label, while 299.8 shows
        // 299 plus a unit.
        return if (value >= 299.9f) {
            fragment.getString(R.string.unlimited)
        } else {
            // A measure of 0 selects miles, and any other value selects kilometres. toInt
            // truncates, so 42.7 shows as 42.
            if (fragment.appPreferences.userDistanceMeasure == 0) {
                value.toInt().toString() + " " + fragment.getString(R.string.distance_miles_shortcut)
            } else {
                value.toInt().toString() + " " + fragment.getString(R.string.distance_km)
            }
        }

    }
}

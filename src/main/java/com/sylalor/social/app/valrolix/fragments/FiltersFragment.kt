/*
 * Lets the user edit match filters for age range, distance and travel location, reading saved
 * values from appPreferences and showing them on two sliders and three text labels. onViewCreated
 * seeds the sliders from cleaned-up preference values, attaches listener objects built on this
 * fragment, and then fills the labels. The update methods read appPreferences directly, so new
 * filter values must be saved before those methods are called. The activity-scoped
 * FiltersViewModel holds the filtersChanged flag that onPause passes on to the shared
 * LocationPermissionHelper.needsRefresh flag.
 */
package com.sylalor.social.app.valrolix.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding.FiltersBinding
import com.sylalor.social.app.valrolix.R
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityForResultContract
import app.valrolix.coroutines.FiltersViewModel
import formatters.IndexedLabelFormatter
import app.ui.listeners.DispatchingClickListener
import app.ui2.AgeRangeSliderListener
import app.ui2.DistanceSliderListener
import app.ui2.FiltersResultHandler
import app.callbacks.LocationPermissionHelper
import kotlin.math.max
import kotlin.math.min

/**
 * Fragment for filters.
 */
class FiltersFragment : FiltersFragmentBase() {

    /**
     * Non-null only between onCreateView and onDestroyView; the update methods dereference it with
     * !! and throw if called while no view exists.
     */
    private var binding: FiltersBinding? = null
    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance and
     * its filtersChanged state.
     */
    val viewModel: FiltersViewModel by activityViewModels()

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the fragment is created; results go to a FiltersResultHandler built on this fragment.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        StartActivityForResultContract(),
        FiltersResultHandler(this)
    )

    /** Opens the travel location screen; a chosen place comes back to FiltersResultHandler. */
    val travelLocationLauncher get() = locationPermissionLauncher

    /**
     * Used when the android system calls the fragment's onCreate function.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEventWithUserInfo("opened_filters_screen")
    }

    /**
     * Used when the android system calls the fragment's onCreateView function.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_filters, container, false)
        this.binding = FiltersBinding.bind(rootView)
        return rootView
    }

    /**
     * Changed filters (FiltersViewModel.filtersChanged) make the swipe screen load its cards again
     * when it is shown next.
     */
    override fun onPause() {
        super.onPause()
        // A false flag leaves needsRefresh untouched, so a refresh requested elsewhere is not
        // cancelled.
        if (viewModel.filtersChanged) {
            LocationPermissionHelper.needsRefresh = true
        }
    }

    /**
     * Used when the android system calls the fragment's onDestroyView function.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    /**
     * Used when the android system calls the fragment's onViewCreated function.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stored ages outside 18..65 fall back to the bounds, then min and max put them in order:
        // stored 40 and 25 give a slider of 25..40, and stored 70 and 30 give 18..30.
        val minAge = if (appPreferences.filterMinAge in 18..65) { appPreferences.filterMinAge } else { 18 }
        val maxAge = if (appPreferences.filterMaxAge in 18..65) { appPreferences.filterMaxAge } else { 65 }

        val realMinAge = min(minAge, maxAge)
        val realMaxAge = max(minAge, maxAge)

        binding!!.ageSeekbar.setValues(realMinAge.toFloat(), realMaxAge.toFloat())
        binding!!.ageSeekbar.addOnChangeListener(AgeRangeSliderListener(this))
        binding!!.ageSeekbar.setLabelFormatter(IndexedLabelFormatter(29))

        // Distances below 1 are raised to 1, and in either unit values of 300 or more become 300:
        // a stored 0 shows as 1, and a stored 450 as 300.
        val realDistance = appPreferences.filterDistance.toFloat().let { if (it < 1f) { 1f } else { it } }

        val adjustedDistance = if (appPreferences.userDistanceMeasure == 0) {
            if (realDistance >= 300f) 300f else realDistance
        } else if (realDistance >= 300f) {
            300f
        } else {
            realDistance
        }

        binding!!.distanceSeekbar.value = adjustedDistance
        binding!!.distanceSeekbar.addOnChangeListener(DistanceSliderListener(this))
        // The FiltersResultHandler class that receives activity results also formats this slider's
        // labels.
        binding!!.distanceSeekbar.setLabelFormatter(FiltersResultHandler(this))

        binding!!.locationRootView.setOnClickListener(
            DispatchingClickListener(this, 27)
        )

        // The labels are filled from the stored preferences, not from the clamped slider values.
        updateAgeText()
        updateDistanceText()
        updateLocationText()
    }

    /**
     * Refresh the age range text.
     */
    @SuppressLint("SetTextI18n")
    fun updateAgeText() {

        // A maximum of exactly 65 gets a trailing plus, so 30 and 65 show as "30 - 65+".
        if (appPreferences.filterMaxAge == 65) {
            binding!!.ageRangeText.text = "${appPreferences.filterMinAge} - ${appPreferences.filterMaxAge}+"
        } else {
            binding!!.ageRangeText.text = "${appPreferences.filterMinAge} - ${appPreferences.filterMaxAge}"
        }
    }

    /**
     * Refresh the distance range text.
     */
    @SuppressLint("SetTextI18n")
    fun updateDistanceText() {

        // Any value from 299.9 up reads as unlimited, matching the 300 slider ceiling; below that,
        // userDistanceMeasure 0 selects the miles suffix and any other value the km suffix.
        if (appPreferences.filterDistance >= 299.9f) {
            binding!!.distanceRangeText.text = getString(R.string.unlimited)
        } else if (appPreferences.userDistanceMeasure == 0) {
            binding!!.distanceRangeText.text = "${appPreferences.filterDistance} ${getString(R.string.distance_miles_shortcut)}"
        } else {
            binding!!.distanceRangeText.text = "${appPreferences.filterDistance} ${getString(R.string.distance_km)}"
        }
    }

    /**
     * Refresh the location text.
     */
    @SuppressLint("SetTextI18n")
    fun updateLocationText() {

        // Double.MIN_VALUE, the smallest positive double, marks an unset coordinate; both latitude
        // and longitude must differ from it before the saved place text is shown.
        if (appPreferences.filterLat != Double.MIN_VALUE && appPreferences.filterLon != Double.MIN_VALUE) {
            binding!!.travelLocationText.text = appPreferences.filterLocationText
        } else {
            binding!!.travelLocationText.text = getString(R.string.use_current_location)
        }
    }

    companion object {
        /** Read by the slider listeners (AgeRangeSliderListener, DistanceSliderListener). */
        const val DEFAULT_SENTINEL = 0
    }
}

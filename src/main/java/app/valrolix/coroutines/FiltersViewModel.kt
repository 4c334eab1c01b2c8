package app.valrolix.coroutines

import androidx.lifecycle.ViewModel

/**
 * Backs the discovery filters screen; the filter values themselves live in AppPreferences.
 */
class FiltersViewModel : ViewModel() {

    /**
     * Set once the user moved a slider or picked a location, so the swipe cards are loaded again
     * when the screen closes.
     */
    @JvmField
    var filtersChanged: Boolean = false
}

/*
 * Sets R.layout.activity_travel_location as content, then calls hostFragment with the saved state
 * and a lambda that builds a TravelLocationFragment, in that order.
 */
package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.TravelLocationFragment
import verification.HiltActivityBaseD

/**
 * Travel mode on a map: hosts TravelLocationFragment.
 */
class TravelLocationActivity : HiltActivityBaseD() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_travel_location)
        hostFragment(savedInstanceState) { TravelLocationFragment() }
    }
}

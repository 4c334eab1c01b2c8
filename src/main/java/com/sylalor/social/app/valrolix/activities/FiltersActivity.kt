/*
 * Inflates the filters layout, then lets hostFragment add FiltersFragment on a fresh start only;
 * after recreation the fragment manager brings back the existing fragment instead.
 */
package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.FiltersFragment
import verification.HiltActivityBaseC

/**
 * Discovery filters: hosts FiltersFragment.
 */
class FiltersActivity : HiltActivityBaseC() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filters)
        hostFragment(savedInstanceState) { FiltersFragment() }
    }
}

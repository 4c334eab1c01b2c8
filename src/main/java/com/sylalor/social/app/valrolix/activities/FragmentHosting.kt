package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.sylalor.social.app.valrolix.R

/**
 * Puts the screen's fragment into fragment_container when the activity is first created. After a
 * recreation the fragment manager restores the fragment itself, so nothing is added twice. A navigation
 * host becomes the primary navigation fragment, so that Back steps back inside its graph.
 */
internal fun FragmentActivity.hostFragment(savedInstanceState: Bundle?, create: () -> Fragment) {
    if (savedInstanceState == null) {
        val fragment = create()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .apply { if (fragment is NavHostFragment) setPrimaryNavigationFragment(fragment) }
            .commitNow()
    }
}

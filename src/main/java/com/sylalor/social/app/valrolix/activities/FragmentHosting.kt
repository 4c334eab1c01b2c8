package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.sylalor.social.app.valrolix.R

/**
 * Puts the screen's fragment into fragment_container when the activity is first created. After a
 * recreation the fragment manager restores the fragment itself, so nothing is added twice.
 */
internal fun FragmentActivity.hostFragment(savedInstanceState: Bundle?, create: () -> Fragment) {
    if (savedInstanceState == null) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, create())
            .commitNow()
    }
}

package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.ui.DistanceMeasureListener
import app.ui.SheetCallback
import app.ui2.distanceMeasureCoroutine
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.SettingsFragment
import kotlinx.coroutines.launch
import verification.InjectableActivityBase

/**
 * The settings: hosts SettingsFragment. The logout question (YesNoDialogFragment) answers here:
 * yes ends the session.
 */
class SettingsActivity : InjectableActivityBase(false, 3), SheetCallback, DistanceMeasureListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        hostFragment(savedInstanceState) { SettingsFragment() }
    }

    /** Premium was acknowledged (bought, or granted through a push): the premium offer goes. */
    override fun onHideDialogs() {
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as? SettingsFragment)
            ?.takeIf { it.binding != null }?.setupPremiumSection()
    }

    /** The distance unit dialog's yes: the settings screen converts the filter to [measure] and stores it. */
    override fun onDistanceMeasureSelected(measure: Int) {
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as? SettingsFragment)
            ?.let { it.lifecycleScope.launch { distanceMeasureCoroutine(it, measure) } }
    }

    /** Logout confirmed: the session ends and the login screen opens in a new task. */
    override fun onPrimary() {
        myProfile.logout(this)
    }

    /** Logout cancelled: the dialog closes itself and the settings stay open. */
    override fun onSecondary() = Unit
}

package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import app.ui.DistanceMeasureListener
import app.ui.SheetCallback
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.SettingsFragment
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

    /** Logout confirmed: the session ends and the login screen opens in a new task. */
    override fun onPrimary() {
        myProfile.logout(this)
    }

    /** Logout cancelled: the dialog closes itself and the settings stay open. */
    override fun onSecondary() = Unit
}

package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.PremiumFragment
import verification.InjectableActivityBase

/**
 * The premium offer: hosts PremiumFragment; where it was opened from comes in the intent
 * (REQUEST_CODE_OPENED_FROM).
 */
class PremiumActivity : InjectableActivityBase(false, 2) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium)
        hostFragment(savedInstanceState) { PremiumFragment() }
    }

    /**
     * Premium was acknowledged (bought, or granted by support through a push): the screen shows
     * the activated state instead of the offer.
     */
    override fun onHideDialogs() {
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as? PremiumFragment)
            ?.takeIf { it.binding != null }?.updateViewState()
    }
}

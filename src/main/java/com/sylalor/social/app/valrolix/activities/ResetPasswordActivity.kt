/*
 * Shows the email password reset screen: the activity only sets its layout and hands
 * ResetPasswordFragment to hostFragment, and that fragment does the screen's work.
 */
package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.ResetPasswordFragment
import verification.HiltActivityBaseFour

/**
 * Password reset by email: hosts ResetPasswordFragment.
 */
class ResetPasswordActivity : HiltActivityBaseFour() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password)
        // The fragment is built by a lambda, so hostFragment decides whether to call it, given the
        // saved state.
        hostFragment(savedInstanceState) { ResetPasswordFragment() }
    }
}

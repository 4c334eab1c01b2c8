/*
 * Shows the email sign-in screen: the activity only sets its layout and hands SignInFragment to
 * hostFragment, and that fragment does the sign-in.
 */
package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.SignInFragment
import verification.HiltActivityBaseTwo

/**
 * Email sign-in: hosts SignInFragment.
 */
class SignInActivity : HiltActivityBaseTwo() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)
        // The fragment comes as a lambda, so hostFragment decides whether to call it, given the
        // saved state.
        hostFragment(savedInstanceState) { SignInFragment() }
    }
}

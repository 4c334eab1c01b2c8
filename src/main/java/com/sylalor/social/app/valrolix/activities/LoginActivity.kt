package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.LoginFragment
import verification.HiltActivityBase

/**
 * The sign-in choice (Facebook, email sign-up, email sign-in): hosts LoginFragment. Logging out, a
 * deleted account and a blocked account all come back here in a new task.
 */
class LoginActivity : HiltActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        hostFragment(savedInstanceState) { LoginFragment() }
    }
}

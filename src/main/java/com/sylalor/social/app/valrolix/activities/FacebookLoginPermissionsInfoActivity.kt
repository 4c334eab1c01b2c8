package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.FacebookLoginPermissionsInfoFragment
import verification.HiltActivityBaseFive

/**
 * Completes a Facebook sign-up whose permissions were denied: hosts
 * FacebookLoginPermissionsInfoFragment, which reads the granted data from this activity's intent.
 */
class FacebookLoginPermissionsInfoActivity : HiltActivityBaseFive() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_facebook_login_permissions_info)
        hostFragment(savedInstanceState) { FacebookLoginPermissionsInfoFragment() }
    }
}

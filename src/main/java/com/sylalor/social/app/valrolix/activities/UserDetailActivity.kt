package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.UserDetailFragment
import verification.UserDetailActivityBase

/**
 * A user's profile: hosts UserDetailFragment, which reads the user from this activity's intent
 * (TAG_USER_ID, TAG_USER_ ...) and returns a like or dislike made here as the result.
 */
class UserDetailActivity : UserDetailActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_detail)
        hostFragment(savedInstanceState) { UserDetailFragment() }
    }
}

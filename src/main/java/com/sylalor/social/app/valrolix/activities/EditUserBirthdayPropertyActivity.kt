/*
 * Inflates the layout and passes the birthday editor to hostFragment; the activity does nothing
 * else, so all editing happens in the fragment.
 */
package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.EditUserBirthdayPropertyFragment
import verification.HiltActivityBaseG

/**
 * Editing the birthday: hosts EditUserBirthdayPropertyFragment.
 */
class EditUserBirthdayPropertyActivity : HiltActivityBaseG() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before hostFragment, which needs fragment_container to exist.
        setContentView(R.layout.activity_edit_user_birthday_property)
        hostFragment(savedInstanceState) { EditUserBirthdayPropertyFragment() }
    }
}

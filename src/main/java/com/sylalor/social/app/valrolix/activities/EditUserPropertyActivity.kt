package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.EditUserPropertyFragment
import verification.HiltActivityBaseG

/**
 * Editing one profile property; the property comes in the intent (REQUEST_CODE_EDIT_PROPERTY_) and
 * the result goes back to the caller.
 */
class EditUserPropertyActivity : HiltActivityBaseG() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_user_property)
        hostFragment(savedInstanceState) { EditUserPropertyFragment() }
    }
}

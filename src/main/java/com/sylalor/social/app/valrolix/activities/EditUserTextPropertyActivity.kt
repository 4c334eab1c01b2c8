package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.EditUserTextPropertyFragment
import verification.HiltActivityBaseH

/**
 * Editing the name or the about text; the property comes in the intent and the result goes back to
 * the caller.
 */
class EditUserTextPropertyActivity : HiltActivityBaseH() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_user_text_property)
        hostFragment(savedInstanceState) { EditUserTextPropertyFragment() }
    }
}

package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.MessagesFragment
import verification.HiltActivityBaseH

/**
 * One conversation: hosts MessagesFragment, which reads the other user from this activity's
 * intent.
 */
class MessagesActivity : HiltActivityBaseH() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_messages)
        hostFragment(savedInstanceState) { MessagesFragment() }
    }
}

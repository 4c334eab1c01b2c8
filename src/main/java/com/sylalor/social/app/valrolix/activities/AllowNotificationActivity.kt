package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.AllowNotificationFragment
import verification.HiltActivityBaseE

/**
 * Asks for the notification permission after a new registration: hosts AllowNotificationFragment,
 * which finishes this activity and may go on to the first photo.
 */
class AllowNotificationActivity : HiltActivityBaseE() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_allow_notification)
        hostFragment(savedInstanceState) { AllowNotificationFragment() }
    }
}

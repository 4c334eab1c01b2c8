package com.sylalor.social.app.valrolix.activities

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.ui2.VerificationFailedFragment2

/**
 * The verification is pending review: the failed-verification screen with the pending fragment
 * (VerificationFailedFragment2) in its container.
 */
class VerificationPendingActivity : VerificationFailedActivity() {

    override fun createFragment(): Fragment = VerificationFailedFragment2()

    companion object {
        @JvmStatic
        fun getStartIntent(context: Context): Intent = Intent(context, VerificationPendingActivity::class.java)
    }
}

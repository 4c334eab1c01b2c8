package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import app.ui.VerifyCompletedListener
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.VerifyFragment
import verification.VerifyActivityBase

/**
 * The pose verification: hosts VerifyFragment. Closing VerifyCompletedDialog finishes this screen
 * with RESULT_OK for the caller.
 */
class VerifyActivity : VerifyActivityBase(), VerifyCompletedListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify)
        hostFragment(savedInstanceState) { VerifyFragment() }
    }

    /** The camera permission VerifyFragment asked for before a pose photo. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        passPermissionResult(requestCode, permissions, grantResults)
    }
}

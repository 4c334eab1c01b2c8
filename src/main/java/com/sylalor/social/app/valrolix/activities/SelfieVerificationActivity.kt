package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import app.ui.FaceVerifier
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.SelfieVerificationFragment
import verification.HiltActivityBaseF

/**
 * The live selfie check: hosts SelfieVerificationFragment; SuccessProfileDialog closes it through
 * this activity.
 */
class SelfieVerificationActivity : HiltActivityBaseF(), FaceVerifier {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selfie_verification)
        hostFragment(savedInstanceState) { SelfieVerificationFragment() }
    }

    /** The camera permission the screen's fragment asked for. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        passPermissionResult(requestCode, permissions, grantResults)
    }
}

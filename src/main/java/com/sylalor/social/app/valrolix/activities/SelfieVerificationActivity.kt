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
}

package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.SelfieExplainFragment
import verification.HiltActivityBaseE

/**
 * Explains the selfie verification and asks for the camera: hosts SelfieExplainFragment.
 */
class SelfieExplainActivity : HiltActivityBaseE() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selfie_explain)
        hostFragment(savedInstanceState) { SelfieExplainFragment() }
    }

    /** The camera permission the screen's fragment asked for. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        passPermissionResult(requestCode, permissions, grantResults)
    }
}

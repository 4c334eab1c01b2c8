package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.VerifyPhotoFragment
import verification.VerifyPhotoActivityBase

/**
 * One verification photo: hosts VerifyPhotoFragment, which reads the taken photo from this
 * activity's intent and returns it with the result.
 */
class VerifyPhotoActivity : VerifyPhotoActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_photo)
        hostFragment(savedInstanceState) { VerifyPhotoFragment() }
    }
}

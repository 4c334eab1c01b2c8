package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import androidx.activity.viewModels
import app.ui.MenuCallback
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.VerifyPhotoFragment
import com.sylalor.social.app.valrolix.viewmodels.VerifyPhotoViewModel
import verification.VerifyPhotoActivityBase

/**
 * One verification photo: hosts VerifyPhotoFragment, which reads the taken photo from this
 * activity's intent and returns it with the result. The no-face dialog answers here: take another
 * photo (back to the verification, nothing uploaded) or send this one without the face check.
 */
class VerifyPhotoActivity : VerifyPhotoActivityBase(), MenuCallback {

    private val viewModel: VerifyPhotoViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_photo)
        hostFragment(savedInstanceState) { VerifyPhotoFragment() }
    }

    override fun onSelect() {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onCancel() = viewModel.uploadCameraPhoto(true)
}

package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import app.ui.MenuCallback
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.PhotoCroppingFragment
import verification.HiltActivityBaseA

/**
 * Cropping a picked photo: hosts PhotoCroppingFragment, which reads the photo from this activity's
 * intent and finishes with the result. The no-face dialog (FaceNotVisibleDialogFragment) answers
 * here: change the photo (back to the choice, nothing uploaded) or continue with this one, uploaded
 * without the face check.
 */
class PhotoCroppingActivity : HiltActivityBaseA(), MenuCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_cropping)
        hostFragment(savedInstanceState) { PhotoCroppingFragment() }
    }

    override fun onSelect() {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onCancel() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? PhotoCroppingFragment ?: return
        val cropValues = fragment.viewModel.cropValues ?: return
        fragment.viewModel.uploadCroppedPhoto(cropValues, true)
    }
}

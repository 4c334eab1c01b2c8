package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import androidx.activity.viewModels
import app.ui.ConfirmCallback
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.ProfilePhotoFragment
import com.sylalor.social.app.valrolix.viewmodels.ProfilePhotoViewModel
import verification.HiltActivityBaseB

/**
 * The first profile photo: hosts ProfilePhotoFragment (pick, crop, face check, upload). The photo
 * choice dialog answers here: camera (confirm) or gallery (cancel). With INTENT_OPEN_MORE_PHOTOS
 * the screen for more photos follows the first one.
 */
class ProfilePhotoActivity : HiltActivityBaseB(), ConfirmCallback {

    private val viewModel: ProfilePhotoViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            viewModel.openMorePhotos = intent.getBooleanExtra(INTENT_OPEN_MORE_PHOTOS, false)
        }
        setContentView(R.layout.activity_profile_photo)
        hostFragment(savedInstanceState) { ProfilePhotoFragment() }
    }

    override fun onConfirm() = takeProfilePhoto()

    override fun onCancel() = pickProfilePhoto()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        passPermissionResult(requestCode, permissions, grantResults)
    }

    companion object {
        const val INTENT_OPEN_MORE_PHOTOS = "INTENT_OPEN_MORE_PHOTOS"
    }
}

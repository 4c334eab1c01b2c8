package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.ProfilePhotoFragment
import verification.HiltActivityBaseB

/**
 * The first profile photo: hosts ProfilePhotoFragment (pick, crop, face check, upload).
 */
class ProfilePhotoActivity : HiltActivityBaseB() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_photo)
        hostFragment(savedInstanceState) { ProfilePhotoFragment() }
    }
}

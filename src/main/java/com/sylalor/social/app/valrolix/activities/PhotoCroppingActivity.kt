package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.PhotoCroppingFragment
import verification.HiltActivityBaseA

/**
 * Cropping a picked photo: hosts PhotoCroppingFragment, which reads the photo from this activity's
 * intent and finishes with the result.
 */
class PhotoCroppingActivity : HiltActivityBaseA() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_cropping)
        hostFragment(savedInstanceState) { PhotoCroppingFragment() }
    }
}

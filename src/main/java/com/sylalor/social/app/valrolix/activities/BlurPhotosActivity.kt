package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import app.ui.BaseBlurPhotosFragment
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.BlurPhotosFragment
import verification.HiltActivityBaseD

/**
 * Blurring the own photos: hosts BlurPhotosFragment; BlurPhotosDialogFragment reaches the fragment
 * through this activity.
 */
class BlurPhotosActivity : HiltActivityBaseD(), BaseBlurPhotosFragment {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blur_photos)
        hostFragment(savedInstanceState) { BlurPhotosFragment() }
    }
}

package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.AddMorePhotosFragment
import verification.HiltActivityBaseC

/**
 * More profile photos after the first: hosts AddMorePhotosFragment.
 */
class AddMorePhotosActivity : HiltActivityBaseC() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_more_photos)
        hostFragment(savedInstanceState) { AddMorePhotosFragment() }
    }
}

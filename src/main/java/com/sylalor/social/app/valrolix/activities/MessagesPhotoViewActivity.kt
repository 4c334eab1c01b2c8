package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.MessagesPhotoViewFragment
import verification.HiltActivityBaseOne

/**
 * A chat photo full screen: hosts MessagesPhotoViewFragment.
 */
class MessagesPhotoViewActivity : HiltActivityBaseOne() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_messages_photo_view)
        hostFragment(savedInstanceState) { MessagesPhotoViewFragment() }
    }
}

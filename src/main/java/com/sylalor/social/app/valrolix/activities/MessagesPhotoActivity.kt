package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.MessagesPhotoFragment
import verification.HiltActivityBaseFive

/**
 * Sending a photo in the chat: hosts MessagesPhotoFragment, which reads the photo from this
 * activity's intent and finishes with the result.
 */
class MessagesPhotoActivity : HiltActivityBaseFive() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_messages_photo)
        hostFragment(savedInstanceState) { MessagesPhotoFragment() }
    }
}

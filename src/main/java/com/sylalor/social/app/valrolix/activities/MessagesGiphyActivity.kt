package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.MessagesGiphyFragment
import verification.HiltActivityBaseFour

/**
 * Picking a GIF for the chat: hosts MessagesGiphyFragment, which returns the chosen GIF with
 * setResult and finishes.
 */
class MessagesGiphyActivity : HiltActivityBaseFour() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_messages_giphy)
        hostFragment(savedInstanceState) { MessagesGiphyFragment() }
    }
}

package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.MessagesGiphyViewFragment
import verification.HiltActivityBaseTwo

/**
 * A chat GIF full screen: hosts MessagesGiphyViewFragment.
 */
class MessagesGiphyViewActivity : HiltActivityBaseTwo() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_messages_giphy_view)
        hostFragment(savedInstanceState) { MessagesGiphyViewFragment() }
    }
}

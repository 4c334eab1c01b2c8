package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import androidx.activity.viewModels
import com.sylalor.social.app.valrolix.viewmodels.MessagesGiphyViewViewModel
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.MessagesGiphyViewFragment
import verification.HiltActivityBaseTwo

/**
 * A chat GIF full screen: hosts MessagesGiphyViewFragment, which shows the GIF URL
 * (REQUEST_CODE_GIPHY_URL) the conversation opened it with.
 */
class MessagesGiphyViewActivity : HiltActivityBaseTwo() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The opener's extras, under the names the screen's view model keeps them by.
        val viewModel: MessagesGiphyViewViewModel by viewModels()
        viewModel.apply {
            intent.getStringExtra("REQUEST_CODE_GIPHY_URL")?.let { giphyUrl = it }
            intent.getStringExtra("REQUEST_CODE_OTHER_USER_NAME")?.let { otherUserName = it }
        }
        setContentView(R.layout.activity_messages_giphy_view)
        hostFragment(savedInstanceState) { MessagesGiphyViewFragment() }
    }
}

package com.sylalor.social.app.valrolix.activities

import android.os.Bundle
import androidx.activity.viewModels
import com.sylalor.social.app.valrolix.viewmodels.MessagesPhotoViewViewModel
import com.sylalor.social.app.valrolix.R
import com.sylalor.social.app.valrolix.fragments.MessagesPhotoViewFragment
import verification.HiltActivityBaseOne

/**
 * A chat photo full screen: hosts MessagesPhotoViewFragment, which shows the photo URL
 * (REQUEST_CODE_PHOTO_URL) the conversation opened it with.
 */
class MessagesPhotoViewActivity : HiltActivityBaseOne() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The opener's extras, under the names the screen's view model keeps them by.
        val viewModel: MessagesPhotoViewViewModel by viewModels()
        viewModel.apply {
            intent.getStringExtra("REQUEST_CODE_PHOTO_URL")?.let { imageUrl = it }
            intent.getStringExtra("REQUEST_CODE_OTHER_USER_NAME")?.let { otherUserName = it }
        }
        setContentView(R.layout.activity_messages_photo_view)
        hostFragment(savedInstanceState) { MessagesPhotoViewFragment() }
    }
}

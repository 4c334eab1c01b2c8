package com.sylalor.social.app.valrolix.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A photo in a chat message, drawn with the chat images' rounded corners.
 */
class MessagesPhotoImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    init {
        scaleType = ScaleType.CENTER_CROP
        outlineProvider = RoundedCornersOutline
        clipToOutline = true
    }
}

package com.sylalor.social.app.valrolix.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A photo of the user's own chat message while it uploads: rounded corners, drawn dimmed until
 * the upload ends and the sent photo replaces it.
 */
class MessagesSendingPhotoImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    init {
        scaleType = ScaleType.CENTER_CROP
        outlineProvider = RoundedCornersOutline
        clipToOutline = true
        alpha = 0.6f
    }
}

package com.sylalor.social.app.valrolix.customviews

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * The round avatar next to a chat message: the picture is clipped to a circle.
 */
class MessagesCircleImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    init {
        scaleType = ScaleType.CENTER_CROP
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        clipToOutline = true
    }
}

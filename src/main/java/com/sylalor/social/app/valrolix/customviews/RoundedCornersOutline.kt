package com.sylalor.social.app.valrolix.customviews

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.sylalor.social.app.valrolix.R

/**
 * Outline with the chat images' corner radius (R.dimen.image_corners); a view clips to it once
 * clipToOutline is set.
 */
internal object RoundedCornersOutline : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val radius = view.resources.getDimension(R.dimen.image_corners)
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}

/*
 * Image view that scales its drawable uniformly to the view's width, pinned at the top-left
 * corner, so a tall image keeps its top and loses its bottom. The MATRIX scale type set at
 * construction makes the view draw with the matrix that scaleToWidth builds, and that matrix is
 * rebuilt on every frame change and layout.
 */
package com.sylalor.social.app.valrolix.customviews

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

public class TopCropImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    init {
        super.setScaleType(ImageView.ScaleType.MATRIX)
    }

    fun scaleToWidth() {
        // Nothing to fit before an image is set (the view may be laid out first).
        val drawable = drawable ?: return
        val matrix = imageMatrix
        // Example: a view 1080 px wide and a 540x900 drawable give scale 2.0, drawn 1080x1800,
        // with anything below the view's height cut off.
        val scale = width.toFloat() / drawable.intrinsicWidth
        matrix.setScale(scale, scale, 0f, 0f)
        imageMatrix = matrix
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        scaleToWidth()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        // Runs before super, so it uses the old width; onLayout repeats it once the new size is
        // set.
        scaleToWidth()
        return super.setFrame(l, t, r, b)
    }
}

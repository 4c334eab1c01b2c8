package app.ui2

import android.graphics.Matrix
import android.graphics.RectF
import android.widget.ImageView

/**
 * The part of the image this view shows, as rates of the image's own size, the way
 * app.account.PhotoProcessor crops it: [0] the display scale, [1] left, [2] top, [3] width and
 * [4] height. Without an image, or before the view is laid out, the whole image is taken.
 */
fun ImageView.getCropScaleValues(): FloatArray {
    val whole = floatArrayOf(1f, 0f, 0f, 1f, 1f)
    val image = drawable ?: return whole
    val imageWidth = image.intrinsicWidth.toFloat()
    val imageHeight = image.intrinsicHeight.toFloat()
    val inverse = Matrix()
    if (imageWidth <= 0f || imageHeight <= 0f || !imageMatrix.invert(inverse)) return whole
    // The view's content area mapped back into the image's coordinates, kept inside the image.
    val shown = RectF(0f, 0f, (width - paddingLeft - paddingRight).toFloat(),
            (height - paddingTop - paddingBottom).toFloat())
    inverse.mapRect(shown)
    if (!shown.intersect(0f, 0f, imageWidth, imageHeight) || shown.isEmpty) return whole
    val matrixValues = FloatArray(9).also { imageMatrix.getValues(it) }
    return floatArrayOf(matrixValues[Matrix.MSCALE_X], shown.left / imageWidth, shown.top / imageHeight,
            shown.width() / imageWidth, shown.height() / imageHeight)
}

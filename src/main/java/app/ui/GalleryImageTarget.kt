/*
 * Crops a bitmap that Glide delivers and shows it in the fragment's image view. Glide calls
 * onResourceReady, and the crop runs on the IO dispatcher in the fragment's lifecycleScope. The
 * result is then posted in a second launch that waits until the fragment is resumed.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class GalleryImageTarget(
    width: Int,
    height: Int,
    private val fragment: FaceNotVisibleDialogFragment
) : CustomTarget<Bitmap>(width, height) {

    /**
     * The bitmap is only handed on, never kept, so there is nothing to release here.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        var x = 0
        var y = 0
        var width = resource.width
        var height = resource.height

        fragment.lifecycleScope.launch(Dispatchers.IO){
            fragment.cropValues?.let {
                // For example, with fractions 0.1, 0.2, 0.5 and 0.5 on a 1000x800 bitmap: x=100,
                // y=160, width=499, height=399.
                x = (it[1] * resource.width).roundToInt()
                y = (it[2] * resource.height).roundToInt()
                width = (it[3] * resource.width).roundToInt() - 1
                height = (it[4] * resource.height).roundToInt() - 1
            }

            // Sizes that would reach the edge are clamped; with x=600 and width=499 on 1000 px the
            // width becomes 399. With no crop values it becomes full size minus one.
            val croppedBitmap = Bitmap.createBitmap(
                resource,
                x,
                y,
                if (x + width >= resource.width) resource.width - x - 1 else width,
                if (y + height >= resource.height) resource.height - y - 1 else height
            )

            fragment.lifecycleScope.launch {
                // withResumed suspends until the fragment is RESUMED, so the bitmap is never set
                // while it is in the background.
                fragment.withResumed {
                    fragment.binding!!.image.setImageBitmap(croppedBitmap)
                }
            }
        }
    }
}

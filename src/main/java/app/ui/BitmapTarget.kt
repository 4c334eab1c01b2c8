/*
 * Receives a bitmap loaded by Glide at the requested width and height, crops it on a background
 * thread using the fragment's fractional crop values, and then shows the result in the fragment's
 * image view. Display waits until the fragment is resumed.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import app.ui.FaceNotVisibleDialogFragment as BitmapFragment

class BitmapTarget(width: Int, height: Int, private val fragment: BitmapFragment) : CustomTarget<Bitmap>(width, height) {
	/**
	 * Nothing is cleared here, because the target never shows the loaded resource directly; only
	 * the cropped copy goes to the image view.
	 */
	override fun onLoadCleared(placeholder: Drawable?) {}
	override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
		// Crop off the main thread, then show the result once the fragment is resumed
		fragment.lifecycleScope.launch(Dispatchers.IO) {
			var bitmap: Bitmap
			var cropX = 0
			var cropY = 0
			var cropWidth = resource.width
			var cropHeight = resource.height
			// Without crop values the crop covers the whole source bitmap. Index 0 is not read.
			// For a 200x100 resource with values 0.1, 0.2, 0.5 and 0.5 at indices 1 to 4, the crop
			// is x 20, y 20, width 99 and height 49.
			fragment.cropValues?.let {
				cropX = (it[1] * resource.width).roundToInt()
				cropY = (it[2] * resource.height).roundToInt()
				// Indices 3 and 4 scale to a size rather than an end coordinate, and one pixel is
				// taken off each dimension.
				cropWidth = (it[3] * resource.width).roundToInt() - 1
				cropHeight = (it[4] * resource.height).roundToInt() - 1
			}
			bitmap = Bitmap.createBitmap(resource, cropX, cropY, cropWidth, cropHeight)

			// This launch uses the scope's default dispatcher, so the view update leaves the IO
			// thread.
			fragment.lifecycleScope.launch {
				// Suspends until the fragment reaches the resumed state, so the binding is
				// non-null when it is read.
				fragment.lifecycle.withResumed {
					fragment.binding!!.image.setImageBitmap(bitmap)
				}
			}
		}
	}
}

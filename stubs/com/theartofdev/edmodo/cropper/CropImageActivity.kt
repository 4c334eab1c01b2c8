// Stand-in for the Android-Image-Cropper library's crop screen (not served here); see CropImage.
// It crops at once from the options CropImage.ActivityBuilder put in its intent and finishes with
// the result CropImage.getActivityResult reads.
package com.theartofdev.edmodo.cropper

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.min

/**
 * Crops the centred window at once and finishes, with no crop window for the user to move or
 * resize as the library's CropImageActivity shows, so every option that only shapes that window is
 * ignored.
 */
class CropImageActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = intent.getParcelableExtra<Uri>(CropImage.CROP_IMAGE_EXTRA_SOURCE)
        val options = intent.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_OPTIONS) ?: Bundle()
        val result = Bundle()
        try {
            val output = crop(source ?: throw IllegalArgumentException("No image to crop"), options)
            result.putParcelable("uri", output)
            setResult(RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
        } catch (e: Exception) {
            // Any failure ends here with RESULT_CANCELED and a result bundle with no uri, where
            // the library finishes with its own error result code and the exception.
            setResult(RESULT_CANCELED, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
        }
        finish()
    }

    private fun crop(source: Uri, options: Bundle): Uri {
        val bitmap = contentResolver.openInputStream(source).use { BitmapFactory.decodeStream(it) }
            ?: throw IllegalArgumentException("Not an image: $source")
        // The largest centred window of the requested aspect ratio (the whole image without one).
        val aspectX = options.getInt("aspectX", 0)
        val aspectY = options.getInt("aspectY", 0)
        var width = bitmap.width
        var height = bitmap.height
        if (aspectX > 0 && aspectY > 0) {
            if (width * aspectY > height * aspectX) width = height * aspectX / aspectY else height = width * aspectY / aspectX
        }
        // Kept within the maximum result size; an image below the minimum cannot be cropped.
        val maxW = options.getInt("maxW", Int.MAX_VALUE)
        val maxH = options.getInt("maxH", Int.MAX_VALUE)
        width = min(width, maxW)
        height = min(height, maxH)
        if (width < options.getInt("minW", 0) || height < options.getInt("minH", 0)) {
            throw IllegalArgumentException("Image smaller than the minimum crop size")
        }
        var cropped = Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
        val reqW = options.getInt("reqW", 0)
        val reqH = options.getInt("reqH", 0)
        if (reqW > 0 && reqH > 0 && (reqW < cropped.width || reqH < cropped.height)) {
            val scale = min(reqW.toFloat() / cropped.width, reqH.toFloat() / cropped.height)
            cropped = Bitmap.createScaledBitmap(cropped, max(1, (cropped.width * scale).toInt()), max(1, (cropped.height * scale).toInt()), true)
        }
        val format = Bitmap.CompressFormat.valueOf(options.getString("format", Bitmap.CompressFormat.JPEG.name))
        val file = File(cacheDir, "cropped_" + System.currentTimeMillis() + if (format == Bitmap.CompressFormat.PNG) ".png" else ".jpg")
        FileOutputStream(file).use { cropped.compress(format, options.getInt("quality", 90), it) }
        return Uri.fromFile(file)
    }
}

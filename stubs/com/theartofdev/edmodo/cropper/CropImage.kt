// Stand-in for the Android-Image-Cropper library's CropImage API (com.theartofdev.edmodo:
// android-image-cropper, not served here). Only what EditUserDetailFragment calls: a builder that
// makes the crop screen's intent, and the reader of its result. The crop screen (CropImageActivity)
// crops without user interaction: the centred region of the requested aspect ratio, kept within
// the minimum/maximum result size, scaled to the requested size and written to the cache folder.
package com.theartofdev.edmodo.cropper

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle

object CropImage {

    const val CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE"
    const val CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS"
    const val CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT"

    @JvmStatic
    fun activity(uri: Uri?): ActivityBuilder = ActivityBuilder(uri)

    /** The result the crop screen put into its result intent, or null when there is none. */
    @JvmStatic
    fun getActivityResult(data: Intent?): ActivityResult? {
        val bundle = data?.getBundleExtra(CROP_IMAGE_EXTRA_RESULT) ?: return null
        return ActivityResult(bundle.getParcelable("uri"))
    }

    class ActivityResult(val uri: Uri?)

    class ActivityBuilder internal constructor(private val source: Uri?) {
        private val options = Bundle()

        fun setOutputCompressFormat(format: Bitmap.CompressFormat) = apply { options.putString("format", format.name) }
        fun setOutputCompressQuality(quality: Int) = apply { options.putInt("quality", quality) }
        fun setAutoZoomEnabled(enabled: Boolean) = this   // no crop window to zoom: the crop is made at once
        fun setAspectRatio(x: Int, y: Int) = apply { options.putInt("aspectX", x); options.putInt("aspectY", y) }
        fun setMinCropResultSize(width: Int, height: Int) = apply { options.putInt("minW", width); options.putInt("minH", height) }
        fun setMaxCropResultSize(width: Int, height: Int) = apply { options.putInt("maxW", width); options.putInt("maxH", height) }
        fun setMultiTouchEnabled(enabled: Boolean) = this   // no crop window to touch
        fun setRequestedSize(width: Int, height: Int) = apply { options.putInt("reqW", width); options.putInt("reqH", height) }
        fun setInitialCropWindowPaddingRatio(ratio: Float) = this   // no crop window to pad

        fun getIntent(context: Context): Intent =
            Intent(context, CropImageActivity::class.java)
                .putExtra(CROP_IMAGE_EXTRA_SOURCE, source)
                .putExtra(CROP_IMAGE_EXTRA_OPTIONS, options)
    }
}

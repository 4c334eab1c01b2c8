/*
 * Prepares a selfie for upload and makes the two network calls around it. createImageFile opens
 * the uri through the ContentResolver, reads its EXIF orientation, has decodeSampledBitmap decode
 * a subsampled copy, then rotates and downscales it in one matrix pass, and bitmapToByteArray
 * turns the result into JPEG bytes. runGenerateSignedUrlCall fetches the upload target that
 * runUploadPhotoCall then needs as its signedUrl. Decode and network failures come back as null or
 * false rather than as exceptions.
 */
package app.account

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.Size
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.exifinterface.media.ExifInterface
import api.ApiService
import app.logging.Logger
import okhttp3.RequestBody
import app.prefs.AppPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.io.ByteArrayOutputStream
import java.io.IOException

class SelfieImageProcessor(
    val cameraUri: Uri,
    val context: Context,
    val sharedPreferencesData: AppPreferences,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) {

    /**
     * Convert bitmap to ByteArray
     * */
    fun bitmapToByteArray(bitmap: Bitmap): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // Quality 75 of 100; the whole JPEG is held in memory.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream)
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * Single step image processing
     * Load uri via ContentResolver, rotate it by its EXIF orientation and optimize its size
     * note: this does not save the image
     * */
    fun createImageFile(uri: Uri): Bitmap? {
        return try {
            val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
            if (parcelFileDescriptor != null) parcelFileDescriptor.use {
                val m = ExifInterface(parcelFileDescriptor.fileDescriptor)
                val orientation = m.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

                // Maps EXIF orientations to clockwise degrees for postRotate; transpose and
                // transverse get a rotation only, and any other value, undefined included, falls
                // to 0.
                val rotation: Int = when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90,
                    ExifInterface.ORIENTATION_TRANSPOSE -> 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> 270
                    ExifInterface.ORIENTATION_TRANSVERSE -> -90
                    else -> 0
                }

                // The orientation is passed on so the sample size is worked out on the upright
                // dimensions; a null here skips the transform and the method returns null.
                var bitmap = decodeSampledBitmap(uri, orientation)

                if (bitmap != null) {
                    val width = bitmap.width
                    val height = bitmap.height
                    val maxWidth = 700
                    val maxHeight = 700

                    // Scaling happens only when both sides exceed 700, and the larger ratio wins
                    // so the shorter side lands on 700: a 2000x1500 decode gives ratios 0.35 and
                    // 0.467, so about 933x700, while 1500x600 stays unscaled.
                    val scaleFactor = if (width > maxWidth && height > maxHeight) {
                        val widthRatio = maxWidth.toFloat() / width
                        val heightRatio = maxHeight.toFloat() / height
                        if (widthRatio > heightRatio) widthRatio else heightRatio
                    } else {
                        1f
                    }
                    val matrix = Matrix()
                    matrix.postRotate(rotation.toFloat())
                    matrix.postScale(scaleFactor, scaleFactor)
                    // Rotation and scale run in one filtered createBitmap call, so a 90 or 270
                    // degree turn also swaps the output width and height.
                    val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

                    // createBitmap hands back the decoded bitmap itself when there is nothing to
                    // rotate or scale; that one is the result and stays.
                    if (rotatedBitmap !== bitmap) bitmap.recycle()
                    bitmap = rotatedBitmap
                }
                bitmap
            } else {
                null
            }
        } catch (_: Exception) {
            // Any failure, including an IOException thrown by decodeSampledBitmap, yields null
            // instead of propagating.
            null
        }
    }

    /**
     * Decode the image at uri with a power-of-two sample size bounded by 1024x1280
     * */
    @Throws(IOException::class)
    fun decodeSampledBitmap(uri: Uri, orientation: Int): Bitmap? {
        // This first pass only fills outWidth and outHeight without allocating pixels; if the
        // descriptor can't be opened the size is 0x0, which leads to a sample size of 1.
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }

        val (srcWidth, srcHeight) = context.contentResolver.openFileDescriptor(uri, "r")?.use { fd ->
            BitmapFactory.decodeFileDescriptor(fd.fileDescriptor, null, options)
            Size(options.outWidth, options.outHeight)
        } ?: Size(0, 0)

        val (srcWidth1, srcHeight1) = when (orientation) {
            // For orientations 6 and 8 width and height swap places, so the 1024 width and 1280
            // height bounds are checked against the image as it will be shown.
            6, 8 -> Size(srcHeight, srcWidth)
            else -> Size(srcWidth, srcHeight)
        }
        val maxPixel = if (srcWidth1 < 1024) srcWidth1 else 1024
        val maxHeight = if (srcHeight1 < 1280) srcHeight1 else 1280
        // The bounds are capped at the source size, so this branch runs only when a side exceeds
        // its bound; for a 4000x3000 source the halves are 2000 and 1500, the loop doubles to 2
        // and stops because 750 < 1280, giving a 2000x1500 decode.
        val inSampleSize = if (srcHeight1 > maxHeight || srcWidth1 > maxPixel) {
            val halfHeight: Int = srcHeight1 / 2
            val halfWidth: Int = srcWidth1 / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            var sSize = 1
            while (halfHeight / sSize >= maxHeight && halfWidth / sSize >= maxPixel) {
                sSize *= 2
            }
            sSize
        } else {
            1
        }

        val options1 = BitmapFactory.Options().apply {
            inJustDecodeBounds = false
            this.inSampleSize = inSampleSize
        }

        // A fresh descriptor is opened because use closed the first one; null comes back if it
        // can't be opened or decoding fails.
        return context.contentResolver.openFileDescriptor(uri, "r")?.use { fd ->
            BitmapFactory.decodeFileDescriptor(fd.fileDescriptor, null, options1)
        }
    }

    /**
     * Request a signed url for the selfie upload
     * */
    suspend fun runGenerateSignedUrlCall() =
        try {
            val credential = sharedPreferencesData.getUserProfileCredential()
            val response = ApiService.service.generateSelfieVerifyUploadSignedUrl(credential)
            // A response missing either signedUrl or photoUrl is treated like a failure, so
            // callers get null or a response with both set.
            if(response.signedUrl == null || response.photoUrl == null) null else response

        } catch (e: Exception) {
            Logger.error(e.toString())
            null
        }

    /**
     * Upload the photo to the signed url
     */
    suspend fun runUploadPhotoCall(signedUrl: String, jpegRequestBody: RequestBody) =
        try {
            // true means only that the call returned without throwing; the response body isn't
            // inspected.
            ApiService.service.uploadFileSuspend(signedUrl, jpegRequestBody)
            true
        } catch (e: Exception) {
            false
        }
}

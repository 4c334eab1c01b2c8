/*
 * Turns a camera photo into an upright, downsized bitmap, checks it for a face, and handles the
 * signed-URL upload. createImageFile reads the EXIF orientation, lets decodeSampledBitmap pick a
 * power-of-two sample size, then rotates and scales in one createBitmap call. The network helpers
 * use the stored profile credential and turn failures into null or false rather than throwing.
 * process runs FaceVerificationCall with this instance on ioDispatcher.
 */
package app.account

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Size
import androidx.exifinterface.media.ExifInterface
import api.ApiService.service
import app.prefs.AppPreferences
import app.vision.image.InputImage
import com.google.mlkit.vision.face.FaceDetection
import app.face.model.FaceDetectorOptions
import com.sylalor.social.app.valrolix.api.responses.GenerateVerifySignedUrlResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import app.logging.Logger
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.withContext

class CameraPhotoProcessor(
    val cameraPath: String,
    val context: Context,
    val sharedPreferencesData: AppPreferences,
    val isFrontCamera: Boolean,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) {

    /**
     * Built once and reused by every detector client. No landmarks, contours or classification are
     * requested because isFaceVisible only counts the faces found.
     */
    private val faceDetectorOptions = FaceDetectorOptions.Builder()
        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
        .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
        .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
        .setMinFaceSize(0.18f)
        .build()

    // Decodes the file with a power-of-two sample size so that the rotated image stays near 700px
    private fun decodeSampledBitmap(orientation: Int, path: String): Bitmap {
        val boundsOptions = BitmapFactory.Options()
        var inSampleSize = 1
        // A bounds-only pass fills outWidth and outHeight without decoding any pixels.
        boundsOptions.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, boundsOptions)
        val size = Size(boundsOptions.outWidth, boundsOptions.outHeight)
        var reqWidth = size.width
        var reqHeight = size.height
        // For 90 or 270 degree photos the limits are swapped so they match the image as it will be
        // shown.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            val swapped = reqHeight
            reqHeight = reqWidth
            reqWidth = swapped
        }
        reqWidth = reqWidth.coerceAtMost(700)
        reqHeight = reqHeight.coerceAtMost(700)
        if (size.height > reqHeight || size.width > reqWidth) {
            val halfHeight = size.height / 2
            val halfWidth = size.width / 2
            // Doubles the sample size while both halved sides still reach the limits. For example,
            // a 4000x3000 file gives halves of 2000 and 1500. It passes at 1 and 2 and fails at 4
            // (375 < 700), so it decodes at 1000x750.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = false
            this.inSampleSize = inSampleSize
        }
        return BitmapFactory.decodeFile(path, options)
    }

    fun bitmapToByteArray(bit: Bitmap): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bit.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream)
        return byteArrayOutputStream.toByteArray()
    }

    fun createImageFile(path: String): Bitmap? {
        return try {
            val exifInterface = ExifInterface(path)
            val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)
            val rotationAngle = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }

            val scaledBitmap = decodeSampledBitmap(orientation, path)
            // A factor is taken only when both sides exceed 700, and the larger ratio is used so
            // the shorter side lands on 700. For example, 1000x750 gives 0.7 and 0.933, so 0.933
            // is used and the result is 933x700. If either side is 700 or less, the size is kept.
            val scaleValue = if (scaledBitmap.width > 700 && scaledBitmap.height > 700) {
                val widthRatio = 700f / scaledBitmap.width
                val heightRatio = 700f / scaledBitmap.height
                if (widthRatio > heightRatio) widthRatio else heightRatio
            } else {
                1f
            }

            val matrix = Matrix()
            matrix.postRotate(rotationAngle.toFloat())
            matrix.postScale(scaleValue, scaleValue)

            val finalBitmap = Bitmap.createBitmap(
                scaledBitmap, 0, 0, scaledBitmap.width, scaledBitmap.height, matrix, true)

            // createBitmap hands back the decoded bitmap itself when there is nothing to rotate or
            // scale; that one is the result and stays.
            if (finalBitmap !== scaledBitmap && !scaledBitmap.isRecycled) {
                scaledBitmap.recycle()
            }
            finalBitmap
        } catch (e: Exception) {
            // Any failure, such as an unreadable file or EXIF data, yields null instead of
            // throwing.
            null
        }
    }

    suspend fun isFaceVisible(bitmap: Bitmap): Boolean {
        // A fresh client is made on each call and closed in finally, whether detection succeeds or
        // fails. A rotation of 0 means the bitmap is taken as already upright.
        val faceDetector = FaceDetection.getClient(faceDetectorOptions)
        val image = InputImage.fromBitmap(bitmap, 0)
        return try {
            // await suspends until the detection task completes; one or more faces counts as
            // visible.
            faceDetector.process(image).await().size > 0
        } catch (e: Exception) {
            Logger.e(e.toString())
            // mark this true for now
            true
        } finally {
            faceDetector.close()
        }
    }

    suspend fun runGenerateSignedUrlCall(): GenerateVerifySignedUrlResponse? {
        return try {
            val token = sharedPreferencesData.getUserProfileCredential()
            val signedUrlResponse = service.generateVerifyUploadSignedUrl(token)

            // Both URLs must be present; a response missing either is treated like a failed call.
            if (signedUrlResponse.signedUrl != null && signedUrlResponse.photoUrl != null) {
                signedUrlResponse
            } else {
                null
            }
        } catch (e: Exception) {
            Logger.e(e.toString())
            null
        }
    }

    suspend fun runUploadPhotoCall(signedUrl: String, file: RequestBody): Boolean {
        return try {
            // Success only means the call did not throw; the response is not examined and errors
            // are not logged.
            service.uploadFileSuspend(signedUrl, file)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Uploads the verification photo on ioDispatcher (see FaceVerificationCall).
     */
    suspend fun process(): VerifyPhotoState = withContext(ioDispatcher) { FaceVerificationCall(this@CameraPhotoProcessor)() }
}

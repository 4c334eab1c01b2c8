/*
 * Turns a chat photo, given as a content Uri or as a file path, into a JPEG request body no larger
 * than 1280 pixels on its shorter side, and sends it in network steps. uploadPhoto starts
 * UploadPhotoCoroutine on an IO scope. requestSignedChatUrl asks for a signed upload URL and
 * passes the photo body to UploadPhotoCallback. runUploadPhotoCall sends a body to a given upload
 * URL with SendMessageCallback. Both call maps are keyed by secretKey and hold one in-flight call
 * per key, because a new request for a key cancels the earlier one.
 */
package app.callbacks

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.Size
import api.ApiService
import app.prefs.AppPreferences
import androidx.exifinterface.media.ExifInterface
import app.chat.BitTree
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import java.io.ByteArrayOutputStream

/**
 * Compresses chat photos to JPEG and uploads them through signed URLs.
 */
class PhotoUploader(val apiClient: AppPreferences) {
    /**
     * Signed-URL requests in flight, keyed by secretKey; requestSignedChatUrl cancels and replaces
     * any older entry for the same key.
     */
    @JvmField val signedUrlCalls = HashMap<String, Call<*>>()
    /**
     * Upload calls in flight, keyed by secretKey and kept the same way by runUploadPhotoCall.
     */
    @JvmField val uploadCalls = HashMap<String, Call<*>>()

    /**
     * SupervisorJob stops one failed photo coroutine from cancelling the scope and the other
     * uploads running in it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Synchronized
    fun runUploadPhotoCall(
        secretKey: String,
        uploadUrl: String,
        otherUserId: Long,
        photoBody: RequestBody?,
        tempMessageId: Long
    ) {
        // A null body is never uploaded; instead markError is called for this secretKey on the
        // otherUserId entry of the BitTree instance for tempMessageId.
        if (photoBody == null) {
            BitTree.getInstance(tempMessageId).getOrCreateEntry(otherUserId).markError(secretKey)
        } else {
            if (uploadCalls.containsKey(secretKey)) {
                uploadCalls[secretKey]?.cancel()
                uploadCalls.remove(secretKey)
            }
            val call = ApiService.service.uploadFile(uploadUrl, photoBody)
            uploadCalls[secretKey] = call
            call.enqueue(SendMessageCallback(tempMessageId, otherUserId, secretKey, this))
        }
    }

    @Synchronized
    fun requestSignedChatUrl(
        jwtToken: String,
        secretKey: String,
        otherUserId: Long,
        photoBody: RequestBody?,
        tempMessageId: Long
    ) {
        if (signedUrlCalls.containsKey(secretKey)) {
            signedUrlCalls[secretKey]?.cancel()
            signedUrlCalls.remove(secretKey)
        }
        val call = ApiService.service.generateUploadSignedChatUrl(
            secretKey, otherUserId, jwtToken
        )
        signedUrlCalls[secretKey] = call
        // UploadPhotoCallback receives the body, the ids and this uploader; this method itself
        // does not send the photo.
        call.enqueue(UploadPhotoCallback(this, secretKey, otherUserId, photoBody, tempMessageId))
    }

    @Synchronized
    fun uploadPhoto(
        jwtToken: String?,
        context: ContextWrapper?,
        imageUri: Uri?,
        photoPath: String?,
        otherUserId: Long,
        fileName: String
    ) {
        // Each photo gets its own coroutine
        scope.launch(
            block = UploadPhotoCoroutine(
                this, otherUserId, imageUri, photoPath, fileName, null, jwtToken, context, null
            ) as suspend CoroutineScope.() -> Unit
        )
    }

    companion object {
        /**
         * Returns null when the Uri cannot be opened or the pixel decode fails. The Uri is opened
         * three times, once each for EXIF, bounds and pixels, and each descriptor is closed after
         * its read.
         */
        fun generateRequestBodyFromUri(context: Context, imageUri: Uri): RequestBody? {
            val pfd = context.contentResolver.openFileDescriptor(imageUri, "r") ?: return null
            val orientation = pfd.use { ExifInterface(it.fileDescriptor).getAttributeInt("Orientation", 1) }
            // EXIF orientations 3, 6 and 8 map to clockwise rotations of 180, 90 and 270 degrees;
            // mirrored and unknown values get no rotation.
            val rotation = when (orientation) {
                3 -> 180
                6 -> 90
                8 -> 270
                else -> 0
            }

            val decodeOptions = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            val pfd2 = context.contentResolver.openFileDescriptor(imageUri, "r")
            // If this second open fails, the size is 0x0, which yields a sample size of 1 below.
            val dimensions = pfd2?.let {
                BitmapFactory.decodeFileDescriptor(it.fileDescriptor, null, decodeOptions)
                it.close()
                Size(decodeOptions.outWidth, decodeOptions.outHeight)
            } ?: Size(0, 0)

            // For 90 and 270 degree orientations, width and height are swapped so the limits apply
            // to the picture as it will be shown.
            val dw = if (orientation == 6 || orientation == 8) dimensions.height else dimensions.width
            val dh = if (orientation == 6 || orientation == 8) dimensions.width else dimensions.height
            // Each requested side is capped at 1280 but never set above the source side, so small
            // images keep a sample size of 1.
            val request = if (1280 <= dw) 1280 else dw
            val requestHeight = if (1280 <= dh) 1280 else dh
            val scale = calculateInSampleSize(request, requestHeight, dimensions)

            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = false
                inSampleSize = scale
                inScaled = false
            }

            val pfd3 = context.contentResolver.openFileDescriptor(imageUri, "r")
            val bitmap = pfd3?.let {
                val decoded = BitmapFactory.decodeFileDescriptor(it.fileDescriptor, null, options)
                it.close()
                decoded
            } ?: return null

            val bw = if (orientation == 6 || orientation == 8) bitmap.height else bitmap.width
            val bh = if (orientation == 6 || orientation == 8) bitmap.width else bitmap.height

            val max = 1280
            // When both displayed sides exceed 1280, the larger of the two factors is used, which
            // brings the shorter side down to 1280: for 2000x1500 the factors are 0.64 and 0.853,
            // so the result is about 1707x1280. If either side is 1280 or less, nothing is scaled.
            val ratio = if (bw > max && bh > max) {
                val xr = max.toFloat() / bw
                val yr = max.toFloat() / bh
                if (xr > yr) xr else yr
            } else {
                1.0f
            }

            // Rotation and scale share one matrix, so createBitmap builds the upright, resized
            // copy in a single filtered pass.
            val matrix = Matrix().apply {
                postRotate(rotation.toFloat())
                postScale(ratio, ratio)
            }

            val scaled = Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
            )

            val os = ByteArrayOutputStream()
            scaled.compress(Bitmap.CompressFormat.JPEG, 75, os)
            val bytes = os.toByteArray()
            bitmap.recycle()
            scaled.recycle()

            return bytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
        }

        /**
         * Runs the same pipeline as generateRequestBodyFromUri but reads EXIF data and pixels
         * straight from a file path, and its return type is non-null.
         */
        fun generateRequestBodyFromFileName(filePath: String): RequestBody {
            val exifInterface = ExifInterface(filePath)
            val orientation = exifInterface.getAttributeInt("Orientation", 1)
            val rotation = when (orientation) {
                3 -> 180
                6 -> 90
                8 -> 270
                else -> 0
            }

            val decodeOptions = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels
            // are allocated.
            BitmapFactory.decodeFile(filePath, decodeOptions)
            val dimensions = Size(decodeOptions.outWidth, decodeOptions.outHeight)

            val bw = if (orientation == 6 || orientation == 8) dimensions.height else dimensions.width
            val bh = if (orientation == 6 || orientation == 8) dimensions.width else dimensions.height

            val max = 1280
            val requestWidth = if (max <= bw) max else bw
            val requestHeight = if (max <= bh) max else bh
            val scale = calculateInSampleSize(requestWidth, requestHeight, dimensions)

            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = false
                inSampleSize = scale
                inScaled = false
            }
            // inScaled false turns off density scaling, so inSampleSize is the only thing that
            // shrinks this decode.
            val bitmap = BitmapFactory.decodeFile(filePath, options)

            val bw2 = if (orientation == 6 || orientation == 8) bitmap.height else bitmap.width
            val bh2 = if (orientation == 6 || orientation == 8) bitmap.width else bitmap.height

            val ratio = if (bw2 > max && bh2 > max) {
                val xr = max.toFloat() / bw2
                val yr = max.toFloat() / bh2
                if (xr > yr) xr else yr
            } else {
                1.0f
            }

            val matrix = Matrix().apply {
                postRotate(rotation.toFloat())
                postScale(ratio, ratio)
            }

            val scaled = Bitmap.createBitmap(
                bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
            )

            // createBitmap may return the source itself, so it is recycled only after compressing
            val os = ByteArrayOutputStream()
            scaled.compress(Bitmap.CompressFormat.JPEG, 75, os)
            val bytes = os.toByteArray()
            bitmap.recycle()
            scaled.recycle()

            return bytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
        }

        /**
         * Doubles the sample size while both halved sides, divided by it, still meet the request.
         * For 4000x3000 with a 1280x1280 request, the halves are 2000 and 1500; 1 passes, so the
         * size becomes 2, then 1000 and 750 fail, giving 2 and a decode of about 2000x1500. The
         * dimensions passed in are the raw, unswapped ones.
         */
        fun calculateInSampleSize(
            reqWidth: Int,
            reqHeight: Int,
            dimensions: Size
        ): Int {
            var sampleSize = 1
            // Nothing is sampled when the source already fits inside the request on both sides.
            if (dimensions.height > reqHeight || dimensions.width > reqWidth) {
                val halfHeight = dimensions.height / 2
                val halfWidth = dimensions.width / 2
                while (halfHeight / sampleSize >= reqHeight && halfWidth / sampleSize >= reqWidth) {
                    sampleSize *= 2
                }
            }
            return sampleSize
        }
    }
}

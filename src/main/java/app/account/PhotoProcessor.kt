/*
 * Turns a captured or picked photo into an upright, cropped, size-limited bitmap and wraps the
 * server calls that upload it as a profile photo. generateRequestBitmap reads the EXIF orientation
 * and gets a downsampled copy from decodeScaledBitmap (file path) or decodeScaledBitmapFromUri
 * (content URI). It then rotates, shrinks and crops that copy using fractions from cropValues.
 * isFaceVisible and bitmapToByteArray work on the finished bitmap, and the run…Call methods get a
 * signed URL, send the bytes and register the photo. Each of these reports failure as null or
 * false rather than throwing.
 */
package app.account

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.Size
import androidx.exifinterface.media.ExifInterface
import app.vision.image.InputImage
import com.google.mlkit.vision.face.FaceDetection
import app.face.model.FaceDetectorOptions
import app.callbacks.ProfileManager
import app.country.Photo
import app.logging.Logger as AppLog
import api.ApiService
import com.sylalor.social.app.valrolix.api.postbodies.UpdatePhotoBody
import com.sylalor.social.app.valrolix.api.responses.GenerateSignedUrlResponse
import com.sylalor.social.app.valrolix.enitity.parcelable.Origin
import com.sylalor.social.app.valrolix.enitity.parcelable.PhotoParcelableEntity
import app.prefs.AppPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlin.math.roundToInt
import kotlinx.coroutines.withContext

class PhotoProcessor(
    val photoEntity: PhotoParcelableEntity,
    val cropValues: FloatArray,
    val context: Context,
    private val sharedPreferencesData: AppPreferences,
    private val myProfileSingleton: ProfileManager,
    val skipCropping: Boolean,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Shared by every isFaceVisible call; each call builds and closes its own detector client from
     * these options.
     */
    private val faceDetectorOptions = FaceDetectorOptions.Builder()
        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
        .setMinFaceSize(0.18f)
        .build()

    /**
     * The bitmap is neither recycled nor changed here, so the caller still owns it.
     */
    fun bitmapToByteArray(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream)
        return stream.toByteArray()
    }

    /**
     * Returns the upright crop that cropRates describes: index 1 and 2 are the left and top
     * offsets and 3 and 4 the width and height, all as fractions of the rotated image. Null comes
     * back for any other origin, a missing path or descriptor, a failed decode, or any exception,
     * which is logged.
     */
    fun generateRequestBitmap(entity: PhotoParcelableEntity, cropRates: FloatArray): Bitmap? {
        if (entity.origin == Origin.CAMERA) {
            val cameraPath = entity.cameraPath
            if (cameraPath != null) {
                try {
                    val orientation = ExifInterface(cameraPath).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL
                    )
                    // Only the three plain rotations are mapped; every other EXIF value falls to
                    // 0, so the image is left unrotated.
                    val rotation = when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_180 -> 180
                        ExifInterface.ORIENTATION_ROTATE_90 -> 90
                        ExifInterface.ORIENTATION_ROTATE_270 -> 270
                        else -> 0
                    }
                    val widthRate = cropRates[3]
                    val heightRate = cropRates[4]
                    // Downsampled with inSampleSize only, so sourceBitmap is still in the stored,
                    // unrotated orientation.
                    val sourceBitmap = decodeScaledBitmap(cameraPath, orientation, widthRate, heightRate)
                    var width = sourceBitmap.width
                    var height = sourceBitmap.height
                    // For 90 and 270 the stored width is the upright height, so the two are
                    // swapped before they are compared with the upright limits.
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90 ||
                        orientation == ExifInterface.ORIENTATION_ROTATE_270
                    ) {
                        val swap = height
                        height = width
                        width = swap
                    }

                    // Shrink so the cropped area fits into the maximum upload size
                    val croppedWidth = width * widthRate
                    // Shrinks only when the crop exceeds both 1024 wide and 1280 high, and then
                    // takes the larger factor, which is the milder shrink. Example: upright
                    // 3000x4000 with both rates 0.5 gives a 1500x2000 crop and factors 0.683 and
                    // 0.64, so the scale is 0.683.
                    val scale = if (croppedWidth > MAX_WIDTH_PX) {
                        val croppedHeight = height * heightRate
                        if (croppedHeight > MAX_HEIGHT_PX) {
                            val widthScale = MAX_WIDTH_PX / croppedWidth
                            val heightScale = MAX_HEIGHT_PX / croppedHeight
                            if (widthScale > heightScale) widthScale else heightScale
                        } else {
                            1f
                        }
                    } else {
                        1f
                    }

                    // Rotation comes first and the uniform scale after it, so one filtered
                    // createBitmap call yields an upright, resized copy of the source.
                    val matrix = Matrix()
                    matrix.postRotate(rotation.toFloat())
                    matrix.postScale(scale, scale)
                    val scaledBitmap = Bitmap.createBitmap(
                        sourceBitmap, 0, 0, sourceBitmap.width, sourceBitmap.height, matrix, true
                    )
                    // Offsets and size are the rates times the rotated, scaled size, rounded to
                    // whole pixels.
                    val left = (scaledBitmap.width * cropRates[1]).roundToInt()
                    val top = (scaledBitmap.height * cropRates[2]).roundToInt()
                    val cropWidth = (scaledBitmap.width * widthRate).roundToInt()
                    val cropHeight = (scaledBitmap.height * heightRate).roundToInt()
                    // When the rounded rectangle reaches the right or bottom edge, that side is
                    // cut to what remains minus 2 pixels. Example: width 1000, left 500 and
                    // cropWidth 500 give 1000 >= 1000, so 498 is used.
                    val croppedBitmap = Bitmap.createBitmap(
                        scaledBitmap,
                        left,
                        top,
                        if (left + cropWidth >= scaledBitmap.width) scaledBitmap.width - left - 2 else cropWidth,
                        if (top + cropHeight >= scaledBitmap.height) scaledBitmap.height - top - 2 else cropHeight
                    )
                    // Both intermediate bitmaps are freed once the crop exists; only croppedBitmap
                    // is handed back.
                    scaledBitmap.recycle()
                    sourceBitmap.recycle()
                    return croppedBitmap
                } catch (e: Exception) {
                    // Logging only; control falls through to the final return null.
                    AppLog.e(e.toString())
                }
            }
        } else if (entity.origin == Origin.GALLERY) {
            val galleryPath = entity.galleryPath
            if (galleryPath != null) {
                try {
                    // This descriptor serves only the EXIF read and is closed by use.
                    // decodeScaledBitmapFromUri opens its own descriptors.
                    val descriptor = context.contentResolver.openFileDescriptor(galleryPath, "r")
                    if (descriptor != null) {
                        val fileDescriptor = descriptor.fileDescriptor
                        val orientation = descriptor.use {
                            ExifInterface(fileDescriptor).getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL
                            )
                        }
                        val rotation = when (orientation) {
                            ExifInterface.ORIENTATION_ROTATE_180 -> 180
                            ExifInterface.ORIENTATION_ROTATE_90 -> 90
                            ExifInterface.ORIENTATION_ROTATE_270 -> 270
                            else -> 0
                        }
                        val widthRate = cropRates[3]
                        val heightRate = cropRates[4]
                        val sourceBitmap = decodeScaledBitmapFromUri(galleryPath, orientation, widthRate, heightRate)
                        // A null decode skips the whole transform and ends in return null.
                        if (sourceBitmap != null) {
                            // From here on, the same swap, scale, rotate and crop steps as in the
                            // camera branch run on the image decoded from the URI.
                            var width = sourceBitmap.width
                            var height = sourceBitmap.height
                            if (orientation == ExifInterface.ORIENTATION_ROTATE_90 ||
                                orientation == ExifInterface.ORIENTATION_ROTATE_270
                            ) {
                                val swap = height
                                height = width
                                width = swap
                            }

                            // Shrink so the cropped area fits into the maximum upload size
                            val croppedWidth = width * widthRate
                            val scale = if (croppedWidth > MAX_WIDTH_PX) {
                                val croppedHeight = height * heightRate
                                if (croppedHeight > MAX_HEIGHT_PX) {
                                    val widthScale = MAX_WIDTH_PX / croppedWidth
                                    val heightScale = MAX_HEIGHT_PX / croppedHeight
                                    if (widthScale > heightScale) widthScale else heightScale
                                } else {
                                    1f
                                }
                            } else {
                                1f
                            }

                            val matrix = Matrix()
                            matrix.postRotate(rotation.toFloat())
                            matrix.postScale(scale, scale)
                            val scaledBitmap = Bitmap.createBitmap(
                                sourceBitmap, 0, 0, sourceBitmap.width, sourceBitmap.height, matrix, true
                            )
                            val left = (scaledBitmap.width * cropRates[1]).roundToInt()
                            val top = (scaledBitmap.height * cropRates[2]).roundToInt()
                            val cropWidth = (scaledBitmap.width * widthRate).roundToInt()
                            val cropHeight = (scaledBitmap.height * heightRate).roundToInt()
                            val croppedBitmap = Bitmap.createBitmap(
                                scaledBitmap,
                                left,
                                top,
                                if (left + cropWidth >= scaledBitmap.width) scaledBitmap.width - left - 2 else cropWidth,
                                if (top + cropHeight >= scaledBitmap.height) scaledBitmap.height - top - 2 else cropHeight
                            )
                            scaledBitmap.recycle()
                            sourceBitmap.recycle()
                            return croppedBitmap
                        }
                    }
                } catch (e: IOException) {
                    AppLog.e(e.toString())
                } catch (e: IllegalArgumentException) {
                    AppLog.e(e.toString())
                } catch (e: Exception) {
                    AppLog.e(e.toString())
                }
            }
        }
        return null
    }

    /**
     * Returns whether at least one face was found. Rotation 0 treats the bitmap as already
     * upright, the way generateRequestBitmap produces it. The client is created per call and
     * closed in finally on every path.
     */
    suspend fun isFaceVisible(bitmap: Bitmap): Boolean {
        val detector = FaceDetection.getClient(faceDetectorOptions)
        val image = InputImage.fromBitmap(bitmap, 0)
        return try {
            // await suspends until the detection task finishes and rethrows its failure into the
            // catch below.
            val faces = detector.process(image).await()
            faces.size > 0
        } catch (e: Exception) {
            // A failed detection does not block the photo
            AppLog.log(e.toString())
            true
        } finally {
            detector.close()
        }
    }

    /**
     * Passes the response on only when signedUrl, photoUrl and fileName are all present, so
     * callers can use them without null checks. A partial response gives null, and so does a
     * thrown error, which is logged.
     */
    suspend fun runGenerateSignedUrlCall(): GenerateSignedUrlResponse? {
        return try {
            val response = ApiService.service.generateUploadSignedUrl(sharedPreferencesData.userProfileCredential)
            if (response.signedUrl != null && response.photoUrl != null && response.fileName != null) {
                response
            } else {
                null
            }
        } catch (e: Exception) {
            AppLog.e(e.toString())
            null
        }
    }

    /**
     * Registers the uploaded file with the server. On success it marks the profile-photo step done
     * in preferences and appends the new Photo to the cached profile, if a profile and its photo
     * list exist. Any exception, from the call or from these updates, yields null without logging.
     */
    suspend fun runUpdatePhotoCall(photoUrl: String, fileName: String): Photo? {
        val body = UpdatePhotoBody(photoUrl, fileName)
        return try {
            val response = ApiService.service.updatePhoto(body, sharedPreferencesData.userProfileCredential)
            sharedPreferencesData.setProfileCreatedPhotoFinished()
            val photo = Photo(photoUrl, response.photoId)
            myProfileSingleton.profile?.photos?.add(photo)
            photo
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Success means only that uploadFileSuspend returned without throwing; its return value is not
     * inspected.
     */
    suspend fun runUploadPhotoCall(url: String, requestBody: RequestBody): Boolean {
        return try {
            ApiService.service.uploadFileSuspend(url, requestBody)
            true
        } catch (e: Exception) {
            false
        }
    }


    /**
     * Crops, checks and uploads the photo on the caller's dispatcher (see UploadProfilePhotoCall).
     */
    suspend fun uploadProfilePhoto(): PhotoUploadResult = UploadProfilePhotoCall(this).execute()

    /**
     * The same upload, run on ioDispatcher.
     */
    suspend fun process(): PhotoUploadResult = withContext(ioDispatcher) { uploadProfilePhoto() }

    companion object {

        /**
         * Pixel limits for the upright crop; they are Int, so dividing them by a Float rate or
         * size gives a Float.
         */
        private const val MAX_WIDTH_PX = 1024
        private const val MAX_HEIGHT_PX = 1280

        /**
         * Returns the largest power of two that keeps both halved dimensions of fileSize at or
         * above the requested ones, or 1 when the file does not exceed them. Example: 4000x3000
         * against 2000x1500 gives halves 2000 and 1500. These pass the test at 1, so the size
         * doubles to 2, then fail at 2, so 2 is returned.
         */
        fun calculateSampleSize(reqWidth: Int, reqHeight: Int, fileSize: Size): Int {
            // Raw height and width of image
            val (height: Int, width: Int) = fileSize.run { height to width }
            var inSampleSize = 1

            if (height > reqHeight || width > reqWidth) {

                val halfHeight: Int = height / 2
                val halfWidth: Int = width / 2

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while ((halfHeight / inSampleSize) >= reqHeight &&
                    (halfWidth / inSampleSize) >= reqWidth
                ) {
                    inSampleSize *= 2
                }
            }
            return inSampleSize
        }

        /**
         * Two-pass decode: the first pass reads only the bounds, and the second decodes with a
         * sample size that keeps the image at or above the target size. For each side the target
         * is the smaller of two values: the crop size (sides swapped for 90 and 270), and the
         * full-image size at which the crop would hit the upload limit.
         */
        fun decodeScaledBitmap(
            originalImagePath: String,
            orientation: Int,
            widthRate: Float,
            heightRate: Float,
        ): Bitmap {
            // First decode with inJustDecodeBounds=true to check dimensions
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }

            BitmapFactory.decodeFile(originalImagePath, options)

            val fileSize = Size(options.outWidth, options.outHeight)

            // For 90 and 270 these trade places below, so originalWidth becomes file height times
            // heightRate.
            val originalWidthScaled = (fileSize.width * widthRate).toInt()
            val originalHeightScaled = (fileSize.height * heightRate).toInt()


            val originalWidth = if (orientation == ExifInterface.ORIENTATION_ROTATE_90 ||
                orientation == ExifInterface.ORIENTATION_ROTATE_270
            ) {
                originalHeightScaled
            } else {
                originalWidthScaled
            }

            val originalHeight = if (orientation == ExifInterface.ORIENTATION_ROTATE_90 ||
                orientation == ExifInterface.ORIENTATION_ROTATE_270
            ) {
                originalWidthScaled
            } else {
                originalHeightScaled
            }

            // Full-image size at which the crop would reach the limit exactly; a rate of 0.5 gives
            // 2048 and 2560.
            val widthSource = (MAX_WIDTH_PX / widthRate).toInt()
            val heightSource = (MAX_HEIGHT_PX / heightRate).toInt()
            val maxWidth = if (widthSource > originalWidth) {
                originalWidth
            } else {
                widthSource
            }

            val maxHeight = if (heightSource > originalHeight) {
                originalHeight
            } else {
                heightSource
            }

            // Example: a 4000x3000 file, normal orientation, rates 0.5 gives a 2000x1500 crop and
            // limits of 2048 and 2560. The targets are then 2000 and 1500, so the sample size is 2
            // and the decode is 2000x1500.
            val inSampleSize = calculateSampleSize(
                reqWidth = maxWidth,
                reqHeight = maxHeight,
                fileSize = fileSize
            )


            // Decode bitmap with inSampleSize set
            val options1 = BitmapFactory.Options().apply {
                inJustDecodeBounds = false
                this.inSampleSize = inSampleSize
            }

            // The bitmap stays in stored orientation; generateRequestBitmap does the rotating.
            return BitmapFactory.decodeFile(originalImagePath, options1)
        }
    }

    /**
     * Same two-pass sizing as decodeScaledBitmap, but reads a content URI, so it needs context and
     * lives on the instance. Each pass opens its own descriptor. Null comes back when the second
     * open yields none, and an open that throws propagates to the caller.
     */
    fun decodeScaledBitmapFromUri(
        originalImageUri: Uri,
        orientation: Int,
        widthRate: Float,
        heightRate: Float,
    ): Bitmap? {
        // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }

        val parcelFileDescriptor = context.contentResolver.openFileDescriptor(originalImageUri, "r")
        // An unreadable first open gives a 0x0 size, so both targets become 0 and the sample size
        // stays 1.
        val fileSize = if (parcelFileDescriptor == null) {
            // input stream is unreadable
            Size(0, 0)
        } else {
            BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.fileDescriptor, null, options)
            // Closed right after the bounds pass; the second pass reopens the URI.
            parcelFileDescriptor.close()

            Size(options.outWidth, options.outHeight)
        }


        val originalWidthScaled = (fileSize.width * widthRate).toInt()
        val originalHeightScaled = (fileSize.height * heightRate).toInt()


        val originalWidth = if (orientation == ExifInterface.ORIENTATION_ROTATE_90 ||
            orientation == ExifInterface.ORIENTATION_ROTATE_270
        ) {
            originalHeightScaled
        } else {
            originalWidthScaled
        }

        val originalHeight = if (orientation == ExifInterface.ORIENTATION_ROTATE_90 ||
            orientation == ExifInterface.ORIENTATION_ROTATE_270
        ) {
            originalWidthScaled
        } else {
            originalHeightScaled
        }

        val widthSource = (MAX_WIDTH_PX / widthRate).toInt()
        val heightSource = (MAX_HEIGHT_PX / heightRate).toInt()
        val maxWidth = if (widthSource > originalWidth) {
            originalWidth
        } else {
            widthSource
        }

        val maxHeight = if (heightSource > originalHeight) {
            originalHeight
        } else {
            heightSource
        }


        val inSampleSize = calculateSampleSize(maxWidth, maxHeight, fileSize)


        // Decode bitmap with inSampleSize set
        val options1 = BitmapFactory.Options().apply {
            inJustDecodeBounds = false
            this.inSampleSize = inSampleSize
        }

        val parcelFileDescriptor1 = context.contentResolver.openFileDescriptor(originalImageUri, "r")
        return if (parcelFileDescriptor1 == null) {
            // input stream is unreadable
            null
        } else {
            val image = BitmapFactory.decodeFileDescriptor(
                parcelFileDescriptor1.fileDescriptor, null, options1
            )
            parcelFileDescriptor1.close()
            image
        }
    }

}

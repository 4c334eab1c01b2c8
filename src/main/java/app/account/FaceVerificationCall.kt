/*
 * Turns the photo at the processor's cameraPath into an uploaded profile photo, and returns a
 * VerifyPhotoState whose status tells the caller which step stopped it. Every step goes through
 * CameraPhotoProcessor: the context for the connectivity check, the signed URL, the bitmap, the
 * face check and the upload. The bitmap is recycled on each path that reaches the face check or an
 * upload.
 */
package app.account

import app.logging.Logger
import app.network.isOnline
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * Order: network check, signed URL, image load, optional face check, upload. Each failure returns
 * a VerifyPhotoState instead of throwing.
 */
class FaceVerificationCall(private val verifier: CameraPhotoProcessor) {

    suspend operator fun invoke(): VerifyPhotoState {

        // This check runs first, so no signed URL is requested while offline.
        if (!isOnline(verifier.context)) {
            return VerifyPhotoState(status = VerifyPhotoStatus.ERROR_NO_INTERNET)
        }

        try {

            // A null signed-URL response or a null bitmap ends the call before anything is
            // uploaded.
            val signedUrlResponse = verifier.runGenerateSignedUrlCall()
                ?: return VerifyPhotoState(status = VerifyPhotoStatus.ERROR_GENERAL)

            val image = verifier.createImageFile(verifier.cameraPath)
                ?: return VerifyPhotoState(status = VerifyPhotoStatus.ERROR_GENERAL)

            // A recycled bitmap can no longer be drawn or compressed, so this case is treated as a
            // general error.
            if (image.isRecycled) {
                return VerifyPhotoState(status = VerifyPhotoStatus.ERROR_GENERAL)
            }

            // Front-camera photos are uploaded without the face check.
            if (verifier.isFrontCamera) {
                val uploaded = try {
                    val bytes = verifier.bitmapToByteArray(image)
                    val requestBody = bytes.toRequestBody("image/jpeg".toMediaType())
                    // If signedUrl is null, the !! throws, and the outer catch turns that into
                    // ERROR_GENERAL.
                    verifier.runUploadPhotoCall(signedUrlResponse.signedUrl!!, requestBody)
                } finally {
                    if (!image.isRecycled) {
                        image.recycle()
                    }
                }
                // A successful upload whose response had no photoUrl still returns ERROR_GENERAL.
                if (uploaded && signedUrlResponse.photoUrl != null) {
                    return VerifyPhotoState(
                        status = VerifyPhotoStatus.SUCCESS,
                        photoUrl = signedUrlResponse.photoUrl ?: ""
                    )
                }
                return VerifyPhotoState(status = VerifyPhotoStatus.ERROR_GENERAL)
            }

            // A failing face check does not block the upload.
            var faceVisible = true

            // An exception here is logged and reported through Logger.logFailure, and faceVisible
            // keeps its initial value of true.
            try {
                faceVisible = verifier.isFaceVisible(image)
            } catch (e: Exception) {
                Logger.e(e.toString())
                Logger.logFailure()
            }

            // Only a face check that ran and returned false rejects the photo. The bitmap is
            // recycled here because no finally block covers this return.
            if (!faceVisible) {
                if (!image.isRecycled) {
                    image.recycle()
                }
                return VerifyPhotoState(status = VerifyPhotoStatus.ERROR_NO_FACE)
            }

            val uploaded = try {
                val bytes = verifier.bitmapToByteArray(image)
                val requestBody = bytes.toRequestBody("image/jpeg".toMediaType())
                verifier.runUploadPhotoCall(signedUrlResponse.signedUrl!!, requestBody)
            } finally {
                if (!image.isRecycled) {
                    image.recycle()
                }
            }
            if (uploaded && signedUrlResponse.photoUrl != null) {
                return VerifyPhotoState(
                    status = VerifyPhotoStatus.SUCCESS,
                    photoUrl = signedUrlResponse.photoUrl ?: ""
                )
            }
            return VerifyPhotoState(status = VerifyPhotoStatus.ERROR_GENERAL)

        } catch (e: IOException) {
            val message = e.toString()
            Logger.log(message)
        } catch (e: Exception) {
            val message = e.toString()
            Logger.log(message)
        }

        // This line is reached only after an exception was caught and logged above, because every
        // normal path returns inside the try.
        return VerifyPhotoState(status = VerifyPhotoStatus.ERROR_GENERAL)
    }
}

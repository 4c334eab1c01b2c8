/*
 * Uploads a user photo in stages: checks connectivity, requests a signed upload URL, renders the
 * cropped bitmap, optionally checks it for a face, sends the bytes to the signed URL, then
 * registers the photo through runUpdatePhotoCall. Failures are reported as ResultState values, and
 * only full success carries a photo.
 */
package app.account

import app.logging.Logger
import app.network.isOnline
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class UploadProfilePhotoCall(private val repository: PhotoProcessor) {

    suspend fun execute() : PhotoUploadResult {
        if (!isOnline(repository.context)) {
            return PhotoUploadResult(ResultState.ERROR_NO_INTERNET)
        }
        val response = repository.runGenerateSignedUrlCall()
        if (response != null) {
            val signedUrl = response.signedUrl
            val photoUrl = response.photoUrl
            val fileName = response.fileName
            // All three fields are required; if any is null the flow skips to ERROR_GENERAL at the
            // end.
            if (signedUrl != null && photoUrl != null && fileName != null) {
                val bitmap = repository.generateRequestBitmap(repository.photoEntity, repository.cropValues)
                if (bitmap != null) {
                    if (!bitmap.isRecycled) {
                        // Face detection runs only when cropping was not skipped; a bitmap that is
                        // already recycled returns ERROR_GENERAL before detection.
                        if (!repository.skipCropping) {
                            // A failing face check does not block the upload
                            val hasFaceInImage = try {
                                repository.isFaceVisible(bitmap)
                            } catch (e: Exception) {
                                Logger.e(e.toString())
                                Logger.d()
                                true
                            }
                            // The bitmap is recycled before returning since nothing else will use
                            // it.
                            if (!hasFaceInImage) {
                                if (!bitmap.isRecycled) {
                                    bitmap.recycle()
                                }
                                return PhotoUploadResult(ResultState.ERROR_NO_FACE)
                            }
                        }
                    } else {
                        return PhotoUploadResult(ResultState.ERROR_GENERAL)
                    }
                    val requestBody = repository.bitmapToByteArray(bitmap)
                        .toRequestBody("image/jpeg".toMediaTypeOrNull())
                    val success = repository.runUploadPhotoCall(url = signedUrl, requestBody = requestBody)
                    // Recycled whether or not the upload succeeded, because the bytes have already
                    // been extracted.
                    if (!bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                    // A failed upload or a null update result falls through to ERROR_GENERAL.
                    if (success) {
                        val updatePhoto = repository.runUpdatePhotoCall(
                            photoUrl = photoUrl,
                            fileName = fileName)
                        if (updatePhoto != null) {
                            return PhotoUploadResult(ResultState.SUCCESS, photo = updatePhoto)
                        }
                    }
                }
            }
        }
        return PhotoUploadResult(ResultState.ERROR_GENERAL)
    }
}

/*
 * Performs a selfie verification end to end. After an online check it fetches a signed upload URL,
 * loads the camera image as a bitmap and uploads it as JPEG. It then asks the server to complete
 * verification with the photo URL that came with the signed URL. Each step needs the previous one:
 * a null, a failed upload or an exception at any step ends in ERROR_GENERAL, and only an offline
 * device yields ERROR_NO_INTERNET.
 */
package app.account

import api.ApiService
import app.logging.Logger
import app.network.isOnline
import com.sylalor.social.app.valrolix.api.postbodies.CompleteSelfieVerificationBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class SelfieVerificationCall(private val repository: SelfieImageProcessor) {

    /**
     * The returns inside the let blocks leave invoke itself, since let is inline; every path that
     * drops out of the chain reaches the general error at the end.
     */
    suspend operator fun invoke(): ScreenState {
        if (!isOnline(repository.context)) {
            return ScreenState(status = SelfieStatus.ERROR_NO_INTERNET)
        }
        return try {
            val signedUrlResponse = repository.runGenerateSignedUrlCall()

            signedUrlResponse?.let { runGenerateSignedUrlResponse ->

                repository.createImageFile(repository.cameraUri)?.let { mBitmap ->

                    if (!mBitmap.isRecycled) {

                        // The bytes are already in requestBody, so the bitmap is freed once the
                        // upload returns or throws, whatever its outcome.
                        val onSuccess = try {
                            val requestBody = repository.bitmapToByteArray(mBitmap)
                                .toRequestBody("image/jpeg".toMediaType())

                            // A null signedUrl throws here; the bitmap is still recycled by the
                            // finally, and the catch below turns it into ERROR_GENERAL.
                            repository.runUploadPhotoCall(
                                runGenerateSignedUrlResponse.signedUrl!!,
                                requestBody
                            )
                        } finally {
                            if (!mBitmap.isRecycled) {
                                mBitmap.recycle()
                            }
                        }

                        // A false upload result or a missing photoUrl skips completion and falls
                        // through to the final error state.
                        if (onSuccess) {
                            runGenerateSignedUrlResponse.photoUrl?.let { photoUrl ->
                                val request = CompleteSelfieVerificationBody(
                                    photoUrl = photoUrl
                                )
                                val userId = repository.sharedPreferencesData.userProfileCredential
                                val response =
                                    ApiService.service.completeSelfieVerification(request, userId)
                                // Success needs errorCode 0 and completed, and SUCCESS carries the
                                // uploaded photoUrl.
                                return if (response.errorCode == 0 && response.completed) {
                                    ScreenState(SelfieStatus.SUCCESS, photoUrl)
                                } else {
                                    ScreenState(status = SelfieStatus.ERROR_GENERAL)
                                }
                            }
                        }
                    }

                }
            }
            ScreenState(status = SelfieStatus.ERROR_GENERAL)

        } catch (ex: Exception) {
            // The exception text is logged here because the returned state keeps no trace of the
            // cause.
            Logger.log(ex.toString())
            ScreenState(status = SelfieStatus.ERROR_GENERAL)

        }
    }

}

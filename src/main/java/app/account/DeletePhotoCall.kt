/*
 * Deletes a photo by id on the server and, once confirmed, removes entries with that id from the
 * cached profile's photo list.
 */
package app.account

import api.ApiService
import com.sylalor.social.app.valrolix.api.responses.DeletePhotoResponse
import app.result.ErrorResult
import app.result.SuccessResult

class DeletePhotoCall(private val photoId: Long, private val viewModel: ReorderPhotosUseCase) {

    suspend fun execute() = try {
            val response = ApiService
                .service.deletePhoto(photoId = photoId, accessToken = viewModel.userId)
            if (response.errorCode == 0 && response.deleted) {
                // Each list element is cast to Photo before its id is compared; a null profile or
                // photo list skips removal.
                viewModel.myProfileSingleton.profile?.photos?.removeIf {
                    (it as app.country.Photo).photoId == photoId
                }
                SuccessResult(response)
            } else {
                ErrorResult(response)
            }
        } catch (e: Exception) {
            ErrorResult(DeletePhotoResponse(errorCode = 600, errorMsg = "internal"))
        }
}

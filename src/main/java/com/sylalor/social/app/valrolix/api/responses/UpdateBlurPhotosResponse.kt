/*
 * Holds a blur-photos update response: updated, blur_photos, error_code and error_msg, falling
 * back to false, false, 0 or null when absent.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class UpdateBlurPhotosResponse(
    @Json(name = "updated") val updated: Boolean = false,
    @Json(name = "blur_photos") val blurPhotos: Boolean = false,
    @Json(name = "error_code") override val errorCode: Int = 0,
    @Json(name = "error_msg") val errorMsg: String? = null,
) : ApiResponse

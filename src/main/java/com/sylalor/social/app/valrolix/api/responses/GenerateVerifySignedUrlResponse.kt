package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

/**
 * Class representing the response of a generate verify signed URL API call.
 *
 * @property signedUrl The signed URL for verification. Can be null.
 * @property photoUrl The URL of the photo. Can be null.
 * @property errorCode The error code. Defaults to 0.
 * @property errorMsg The error message. Can be null.
 * @see ApiResponse
 */
@JsonClass(generateAdapter = true)
class GenerateVerifySignedUrlResponse(
    @Json(name = "signed_url")
    val signedUrl: String? = null,
    @Json(name = "photo_url")
    val photoUrl: String? = null,
    @Json(name = "error_code")
    override val errorCode: Int = 0,
    @Json(name = "error_msg")
    val errorMsg: String? = null
) : ApiResponse {

    // Return the error code
    fun errorCode(): Int = errorCode
}

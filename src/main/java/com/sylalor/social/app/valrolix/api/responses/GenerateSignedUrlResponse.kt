/*
 * Carries signed_url, photo_url, file_name, error_code and error_msg from a JSON reply. Every
 * string may be null, and errorCode defaults to 0 and overrides ApiResponse.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class GenerateSignedUrlResponse(
    @Json(name = "signed_url")
    val signedUrl: String? = null,
    @Json(name = "photo_url")
    val photoUrl: String? = null,
    @Json(name = "file_name")
    val fileName: String? = null,
    @Json(name = "error_code")
    override val errorCode: Int = 0,
    @Json(name = "error_msg")
    val errorMsg: String? = null
) : ApiResponse

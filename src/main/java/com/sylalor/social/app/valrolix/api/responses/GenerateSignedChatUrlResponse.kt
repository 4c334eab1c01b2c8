/*
 * Carries the signed_url, file_name, error_code and error_msg of a JSON reply. The strings are
 * nullable, and errorCode defaults to 0 and satisfies ApiResponse.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class GenerateSignedChatUrlResponse(
    @Json(name = "signed_url")
    val signedUrl: String? = null,
    @Json(name = "file_name")
    val fileName: String? = null,
    @Json(name = "error_code")
    override val errorCode: Int = 0,
    @Json(name = "error_msg")
    val errorMsg: String? = null
) : ApiResponse

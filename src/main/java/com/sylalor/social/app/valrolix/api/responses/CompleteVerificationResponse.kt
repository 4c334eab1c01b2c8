/*
 * Holds the completion flag, error code and optional message from a verification response, with
 * defaults for any field the JSON omits.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class CompleteVerificationResponse(
    @Json(name = "completed") val completed: Boolean = false,
    @Json(name = "error_code") override val errorCode: Int = 0,
    @Json(name = "error_msg") val errorMsg: String? = null
) : ApiResponse

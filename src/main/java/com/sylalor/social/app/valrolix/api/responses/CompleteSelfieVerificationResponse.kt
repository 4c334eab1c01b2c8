/*
 * Models the JSON reply to finishing selfie verification: a completed flag, an error code for
 * ApiResponse, and an optional message.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class CompleteSelfieVerificationResponse(
    @Json(name = "completed")
    val completed: Boolean = false,

    @Json(name = "error_code")
    override val errorCode: Int = 0,

    @Json(name = "error_msg")
    val errorMsg: String? = null

) : ApiResponse

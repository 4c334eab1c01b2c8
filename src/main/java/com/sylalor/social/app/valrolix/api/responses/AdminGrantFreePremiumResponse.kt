/*
 * Models the JSON reply to a free-premium grant: a success flag, the error code required by
 * ApiResponse, and an optional message. Absent keys default to false, 0 and null.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class AdminGrantFreePremiumResponse(
    @Json(name = "premium_successful")
    val premiumSuccessful: Boolean = false,

    @Json(name = "error_code")
    override val errorCode: Int = 0,

    @Json(name = "error_msg")
    val errorMsg: String? = null

) : ApiResponse

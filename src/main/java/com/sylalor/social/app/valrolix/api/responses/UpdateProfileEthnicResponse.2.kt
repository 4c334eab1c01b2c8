/*
 * Carries the result of a profile update call: an updated flag, an error code that ApiResponse
 * exposes, and an optional message.
 */
package com.sylalor.social.app.valrolix.api.responses

import app.result.ApiResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateProfileEthnicResponse(
    @Json(name = "updated") val updated: Boolean = false,
    @Json(name = "error_code") override val errorCode: Int = 0,
    @Json(name = "error_msg") val errorMsg: String? = null
) : ApiResponse

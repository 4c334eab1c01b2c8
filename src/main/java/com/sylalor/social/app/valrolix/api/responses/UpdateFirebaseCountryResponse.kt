/*
 * Holds a response with an updated flag, error_code and error_msg read from JSON; missing keys
 * leave false, 0 and null.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class UpdateFirebaseCountryResponse(
    @Json(name = "updated") val updated: Boolean = false,
    @Json(name = "error_code") override val errorCode: Int = 0,
    @Json(name = "error_msg") val errorMsg: String? = null,
) : ApiResponse

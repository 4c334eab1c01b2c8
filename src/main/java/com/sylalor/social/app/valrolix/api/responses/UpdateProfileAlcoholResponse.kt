/*
 * Models a JSON object with an updated flag, an error code satisfying ApiResponse and an optional
 * error message, each with a default.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class UpdateProfileAlcoholResponse (
    @Json(name = "updated") val updated: Boolean = false,
    @Json(name = "error_code") override val errorCode: Int = 0,
    @Json(name = "error_msg") val errorMsg: String? = null
) : ApiResponse

/*
 * Reply envelope for a profile lookup, holding the profile plus error_code and error_msg.
 * errorCode overrides an ApiResponse member and defaults to 0.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
data class GetUserResponse(
    @Json(name = "profile") val user: GetUserGetUserResponse? = null,
    @Json(name = "error_code") override val errorCode: Int = 0,
    @Json(name = "error_msg") val errorMsg: String? = null
) :
    ApiResponse

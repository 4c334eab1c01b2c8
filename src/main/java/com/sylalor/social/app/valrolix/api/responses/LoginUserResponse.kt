/*
 * Login result carrying user id, token, gender, verification status, an ApiResponse error code and
 * a message, each defaulting when missing from JSON.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class LoginUserResponse(
    @Json(name = "user_id") val userId: Long = 0,
    @Json(name = "token") val token: String? = null,
    @Json(name = "gender") val gender: String? = null,
    @Json(name = "verification_status") val verificationStatus: String? = null,
    @Json(name = "error_code") override val errorCode: Int = 0,
    @Json(name = "error_msg") val errorMsg: String? = null) : ApiResponse

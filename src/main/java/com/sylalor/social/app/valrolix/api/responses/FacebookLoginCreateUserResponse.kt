/*
 * Models a JSON reply with a user id, an optional token and gender, an error code and an optional
 * error message. Missing keys fall back to 0 or null.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class FacebookLoginCreateUserResponse(
    @Json(name = "user_id")
    val userId: Long = 0,

    @Json(name = "token")
    val token: String? = null,

    @Json(name = "gender")
    val gender: String? = null,

    @Json(name = "error_code")
    override val errorCode: Int = 0,

    @Json(name = "error_msg")
    val errorMsg: String? = null

) : ApiResponse

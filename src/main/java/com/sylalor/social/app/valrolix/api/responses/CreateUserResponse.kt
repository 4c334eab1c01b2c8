/*
 * Result of creating a user: the new id, a token, a mutable gender keyed by its property name, and
 * the error code and message.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class CreateUserResponse(
    @Json(name = "user_id") val userId: Long = 0L,
    @Json(name = "token") val token: String? = null,
    var gender: String? = null,
    @Json(name = "error_code") override val errorCode: Int = 0,
    @Json(name = "error_msg") val errorMsg: String? = null
) : ApiResponse

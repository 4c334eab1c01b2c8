/*
 * Parsed reply to a password reset: a success flag, a numeric error code and an optional message,
 * each taking its default when absent.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPasswordResponse(
    @Json(name = "success")
    val success: Boolean = false,
    @Json(name = "error_code")
    val errorCode: Int = 0,
    @Json(name = "error_msg")
    val errorMsg: String? = null
)

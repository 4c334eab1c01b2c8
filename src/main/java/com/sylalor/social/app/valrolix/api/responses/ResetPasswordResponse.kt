/*
 * Response with a success flag, the ApiResponse error code and an optional message, each defaulted
 * when its JSON key is missing.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class ResetPasswordResponse(
  @Json(name = "success") val success: Boolean = false,
  @Json(name = "error_code") override val errorCode: Int = 0,
  @Json(name = "error_msg") val errorMsg: String? = null
) : ApiResponse

/*
 * Carries a nested error object, first_name and id strings, error_code (default 0, overriding
 * ApiResponse) and error_msg; every parameter has a default.
 */
package com.sylalor.social.app.valrolix.api.responses

import app.result.ApiResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ValidateFacebookAccessTokenResponse(
  @Json(name = "error")
  val error: FacebookErrorResponse? = null,
  @Json(name = "first_name")
  val firstName: String? = null,
  @Json(name = "id")
  val id: String? = null,
  @Json(name = "error_code")
  override val errorCode: Int = 0,
  @Json(name = "error_msg")
  val errorMsg: String? = null
) : ApiResponse

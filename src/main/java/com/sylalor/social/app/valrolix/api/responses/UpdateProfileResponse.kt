/*
 * Declares three JSON-mapped fields, updated, error_code (overriding ApiResponse, default 0) and
 * error_msg, each with a default.
 */
package com.sylalor.social.app.valrolix.api.responses

import app.result.ApiResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateProfileResponse(
  @Json(name = "updated")
  val updated: Boolean = false,
  @Json(name = "error_code")
  override val errorCode: Int = 0,
  @Json(name = "error_msg")
  val errorMsg: String? = null
) : ApiResponse

/*
 * Holds an updated flag, an error_code defaulting to 0 that overrides ApiResponse, and a nullable
 * error_msg, all with defaults.
 */
package com.sylalor.social.app.valrolix.api.responses

import app.result.ApiResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateProfileReligiousResponse(
  @Json(name = "updated")
  val updated: Boolean = false,
  @Json(name = "error_code")
  override val errorCode: Int = 0,
  @Json(name = "error_msg")
  val errorMsg: String? = null
) : ApiResponse

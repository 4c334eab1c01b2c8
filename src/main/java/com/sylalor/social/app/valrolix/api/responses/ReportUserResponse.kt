/*
 * Response with two flags, reported and unmatched, plus the ApiResponse error code and an optional
 * message; every parameter has a default for absent keys.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class ReportUserResponse(
  @Json(name = "reported") val reported: Boolean = false,
  @Json(name = "unmatched") val unmatched: Boolean = false,
  @Json(name = "error_code") override val errorCode: Int = 0,
  @Json(name = "error_msg") val errorMsg: String? = null
) : ApiResponse

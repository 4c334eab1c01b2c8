/*
 * Top-level who-likes-me payload: a nullable list of user entries, plus error_code (defaulting to
 * 0) exposed through ApiResponse and an optional error message.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class GetWhoLikesMeResponse(

  @Json(name = "users")
  val users: List<GetWhoLikesMeLikeUserResponse>? = null,

  @Json(name = "error_code")
  override val errorCode: Int = 0,

  @Json(name = "error_msg")
  val errorMsg: String? = null
) : ApiResponse

/*
 * Holds the swipe-list API response: the user list, a numeric error code required by ApiResponse,
 * and an error message. Each value has a default.
 */
package com.sylalor.social.app.valrolix.api.responses

import app.result.ApiResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class GetSwipesResponse(
  @Json(name = "users")
  public val users: List<GetSwipeSwipeUserResponse>? = null,
  @Json(name = "error_code")
  public override val errorCode: Int = 0,
  @Json(name = "error_msg")
  public val errorMsg: String? = null,
) : ApiResponse

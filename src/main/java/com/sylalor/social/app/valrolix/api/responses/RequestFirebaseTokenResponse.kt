/*
 * Response carrying an optional token string, the ApiResponse error code and an optional message,
 * each defaulting when its key is absent.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class RequestFirebaseTokenResponse(
  @Json(name = "firebase_token") val firebaseToken: String? = null,
  @Json(name = "error_code") override val errorCode: Int = 0,
  @Json(name = "error_msg") val errorMsg: String? = null
) : ApiResponse

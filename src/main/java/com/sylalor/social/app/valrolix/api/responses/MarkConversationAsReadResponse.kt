/*
 * Response with an updated flag, an ApiResponse error code and optional message, falling back to
 * false, 0 and null when keys are absent.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class MarkConversationAsReadResponse(
    @Json(name = "updated") val updated: Boolean = false,
    @Json(name = "error_code") override val errorCode: Int = 0,
    @Json(name = "error_msg") val errorMsg: String? = null) : ApiResponse

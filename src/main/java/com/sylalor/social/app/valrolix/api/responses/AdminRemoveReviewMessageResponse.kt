/*
 * Models the JSON reply to removing a review message: whether it was deleted, an error code for
 * ApiResponse, and an optional message.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class AdminRemoveReviewMessageResponse(
    @Json(name = "deleted")
    val deleted: Boolean = false,

    @Json(name = "error_code")
    override val errorCode: Int = 0,

    @Json(name = "error_msg")
    val errorMsg: String? = null

) : ApiResponse

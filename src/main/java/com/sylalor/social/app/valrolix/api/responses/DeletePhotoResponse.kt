/*
 * Reports whether a photo was deleted, plus an error code and optional message, each defaulting
 * when the JSON leaves it out.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class DeletePhotoResponse(
    @Json(name = "deleted") val deleted: Boolean = false,
    @Json(name = "error_code") override val errorCode: Int = 0,
    @Json(name = "error_msg") val errorMsg: String? = null
) : ApiResponse

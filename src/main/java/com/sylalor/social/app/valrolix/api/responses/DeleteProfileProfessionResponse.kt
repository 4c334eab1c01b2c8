/*
 * Holds a parsed reply with a deleted flag, an error code that code() also returns, and an
 * optional message, defaulting to false, 0 and null.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class DeleteProfileProfessionResponse(
    @Json(name = "deleted") val deleted: Boolean = false,
    @Json(name = "error_code") override val errorCode: Int = 0,
    @Json(name = "error_msg") val errorMsg: String? = null
) : ApiResponse {
    fun code(): Int = errorCode
}

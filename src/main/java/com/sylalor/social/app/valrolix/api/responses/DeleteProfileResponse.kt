/*
 * Models a JSON reply with a deleted flag, an error code and an optional error message, and each
 * one falls back to its default when absent.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class DeleteProfileResponse(
    @Json(name = "deleted")
    val deleted: Boolean = false,

    @Json(name = "error_code")
    override val errorCode: Int = 0,

    @Json(name = "error_msg")
    val errorMsg: String? = null

) : ApiResponse

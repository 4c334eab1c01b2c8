/*
 * Holds an updated flag (false by default), an error code (0 by default) that overrides the
 * ApiResponse property, and a nullable error message.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class UpdateProfileChildrenResponse(
        @Json(name = "updated")
        val updated: Boolean = false,

        @Json(name = "error_code")
        override val errorCode: Int = 0,
        @Json(name = "error_msg")
        val errorMsg: String? = null
) : ApiResponse

/*
 * Carries whether a profile's alcohol entry was deleted, alongside an error code and optional
 * message, with defaults for absent fields.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class DeleteProfileAlcoholResponse(
    @Json(name = "deleted") val deleted: Boolean = false,
    @Json(name = "error_code") override val errorCode: Int = 0,
    @Json(name = "error_msg") val errorMsg: String? = null
) : ApiResponse

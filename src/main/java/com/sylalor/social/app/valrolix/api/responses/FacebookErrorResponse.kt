/*
 * Models an error object with an optional message, type, code, subcode and trace id. Each one is
 * nullable and defaults to null when the key is absent.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FacebookErrorResponse(
    @Json(name = "message")
    val message: String? = null,

    @Json(name = "type")
    val type: String? = null,

    @Json(name = "code")
    val code: Int? = null,

    @Json(name = "error_subcode")
    val errorSubcode: Int? = null,

    @Json(name = "fbtrace_id")
    val fbtraceId: String? = null
)

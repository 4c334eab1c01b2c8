/*
 * Parsed reply to sending an admin translated message: a sent flag, an error code that overrides
 * the ApiResponse member, and an optional message.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class SendAdminTranslatedMessageResponse(
    @Json(name = "sent")
    val sent: Boolean = false,
    @Json(name = "error_code")
    override val errorCode: Int = 0,
    @Json(name = "error_msg")
    val errorMsg: String? = null
) : ApiResponse

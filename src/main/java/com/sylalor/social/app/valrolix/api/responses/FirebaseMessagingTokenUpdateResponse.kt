/*
 * Maps the JSON reply to a messaging-token update into updated, errorCode and errorMsg. Absent
 * keys fall back to false, 0 and null.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class FirebaseMessagingTokenUpdateResponse(
    @Json(name = "updated") val updated: Boolean = false,
    @Json(name = "error_code") override val errorCode: Int = 0,
    @Json(name = "error_msg") val errorMsg: String? = null
    ) : ApiResponse

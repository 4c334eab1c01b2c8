/*
 * Parsed reply to starting verification: two photo version numbers and a verification id, each
 * defaulting to -1 when absent, plus an error code and an optional message.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class StartVerificationResponse(
    @Json(name = "photo_version_1")
    val photoVersion1: Int = -1,
    @Json(name = "photo_version_2")
    val photoVersion2: Int = -1,
    @Json(name = "verification_id")
    val verificationId: Long = -1L,
    @Json(name = "error_code")
    override val errorCode: Int = 0,
    @Json(name = "error_msg")
    val errorMsg: String? = null
) : ApiResponse

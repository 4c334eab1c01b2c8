/*
 * Maps a reply carrying Key-Pair-Id, Policy and Signature strings, whose JSON keys are capitalized
 * and hyphenated rather than snake_case, together with error_code and error_msg. Each defaults to
 * null or 0.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class GeneratePublicPhotosCookiesResponse(
    @Json(name = "Key-Pair-Id") val keyPairId: String? = null,
    @Json(name = "Policy") val policy: String? = null,
    @Json(name = "Signature") val signature: String? = null,
    @Json(name = "error_code") override val errorCode: Int = 0,
    @Json(name = "error_msg") val errorMsg: String? = null
    ) : ApiResponse

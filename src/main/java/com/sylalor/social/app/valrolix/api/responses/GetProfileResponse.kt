/*
 * Wraps one profile with an error code and message; missing keys default to a null profile, code 0
 * and a null message.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class GetProfileResponse(
    @Json(name = "profile")
    val profile: GetProfileUserProfileResponse? = null,
    @Json(name = "error_code")
    override val errorCode: Int = 0,
    @Json(name = "error_msg")
    val errorMsg: String? = null
) : ApiResponse {

    fun errorCode(): Int = errorCode

}

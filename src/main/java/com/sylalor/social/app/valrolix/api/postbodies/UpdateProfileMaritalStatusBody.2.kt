package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * update user marital status.
 */
@JsonClass(generateAdapter = true)
data class UpdateProfileMaritalStatusBody(
    @Json(name = "marital_status") val maritalStatusString: String
)

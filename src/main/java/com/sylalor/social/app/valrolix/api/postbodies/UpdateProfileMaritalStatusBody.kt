/*
 * Request body with one required String sent under the JSON key "marital_status".
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateProfileMaritalStatusBody(
    @Json(name = "marital_status") val maritalStatusString: String,
)

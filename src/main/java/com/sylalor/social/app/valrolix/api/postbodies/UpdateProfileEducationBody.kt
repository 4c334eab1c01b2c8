/*
 * Request body holding one required String sent under the JSON key "education".
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateProfileEducationBody(
    @Json(name = "education") val educationString: String,
)

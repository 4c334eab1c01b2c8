/*
 * Request body with one string field, sent as the JSON key "profession".
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateProfileProfessionBody(
    @Json(name = "profession") val professionString: String
)

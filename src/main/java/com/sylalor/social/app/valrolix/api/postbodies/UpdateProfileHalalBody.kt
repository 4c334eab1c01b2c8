/*
 * Request body with one required Boolean under the JSON key "halal".
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateProfileHalalBody(
    @Json(name = "halal") val halal: Boolean,
)

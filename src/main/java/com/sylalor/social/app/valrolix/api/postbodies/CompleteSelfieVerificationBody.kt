/*
 * Request body with one required string, carried as the JSON field photo_url.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompleteSelfieVerificationBody(
    @param:Json(name = "photo_url") val photoUrl: String,
)

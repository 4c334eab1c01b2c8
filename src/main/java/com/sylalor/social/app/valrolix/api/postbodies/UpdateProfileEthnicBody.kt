/*
 * Request body with one required String under the JSON key "ethnic".
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateProfileEthnicBody(
    @Json(name = "ethnic") val ethnicString: String,
)

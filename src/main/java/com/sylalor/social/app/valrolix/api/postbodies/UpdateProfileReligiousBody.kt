/*
 * Request body whose one string is sent under the JSON key "religious".
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateProfileReligiousBody(
    @Json(name = "religious") val religious: String
)

/*
 * Request body holding one string, serialised under the JSON key "muslim_school".
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateProfileMuslimSchoolBody(
    @Json(name = "muslim_school") val muslimSchoolString: String
)

/*
 * Request body holding one about string, serialized under the JSON key about.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateProfileAboutBody(
        @param:Json(name = "about")
        val about: String)

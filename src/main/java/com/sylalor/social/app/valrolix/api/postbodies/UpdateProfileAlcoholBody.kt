/*
 * Request body with one Boolean alcohol flag under the JSON key alcohol.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateProfileAlcoholBody(
        @param:Json(name = "alcohol")
        val alcohol: Boolean)

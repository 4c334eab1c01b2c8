/*
 * Request body holding one required has_children Boolean, serialized through Moshi code
 * generation.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateProfileChildrenBody(
    @Json(name = "has_children") val hasChildren: Boolean,
)

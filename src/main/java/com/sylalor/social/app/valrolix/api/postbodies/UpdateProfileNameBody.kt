package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * object for updating user profile name.
 */
@JsonClass(generateAdapter = true)
data class UpdateProfileNameBody(@Json(name = "name") val name: String)

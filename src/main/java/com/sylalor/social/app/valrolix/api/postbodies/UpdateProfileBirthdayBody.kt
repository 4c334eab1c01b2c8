/*
 * Request body holding one birthday string, unchecked, under the JSON key birthday.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateProfileBirthdayBody(
        @param:Json(name = "birthday")
        val birthday: String)

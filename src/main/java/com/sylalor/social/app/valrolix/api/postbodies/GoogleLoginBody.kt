/*
 * Data holder with one required string, serialized under the JSON key "google_id_token".
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleLoginBody(
  @Json(name = "google_id_token") val googleIdToken: String
)

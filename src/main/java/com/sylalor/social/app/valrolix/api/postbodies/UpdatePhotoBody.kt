package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of api/update_photo; UpdatePhotoBodyJsonAdapter reads and writes it.
 */
@JsonClass(generateAdapter = true)
data class UpdatePhotoBody(
    @Json(name = "photo_url") val photoUrl: String,
    @Json(name = "file_name") val fileName: String
)

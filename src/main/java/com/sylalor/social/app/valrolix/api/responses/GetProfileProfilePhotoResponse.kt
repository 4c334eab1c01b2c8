/*
 * Holds one profile photo, with its id, position and URL as mutable fields that start at 0, 0 and
 * null.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetProfileProfilePhotoResponse {
    @Json(name = "photo_id")
    @JvmField
    var photoId: Long = 0

    @Json(name = "photo_position")
    @JvmField
    var photoPosition = 0

    @Json(name = "photo_url")
    @JvmField
    var photoUrl: String? = null
}

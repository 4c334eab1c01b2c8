/*
 * Photo entry of a user profile, mapped from photo_id, photo_position and photo_url; an empty
 * object yields id 0, position 0 and no URL.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetUserPhotoResponse(
    @Json(name = "photo_id")
    @JvmField
    val photoId: Long = 0,
    @Json(name = "photo_position")
    @JvmField
    val photoPosition: Int = 0,
    @Json(name = "photo_url")
    @JvmField
    val photoUrl: String? = null
)

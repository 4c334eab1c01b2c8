/*
 * Photo entry in a likes listing, mapped from photo_id, photo_url and photo_position; the defaults
 * give id 0, no URL and position 0.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetWhoLikesMeLikePhotoResponse(
    @JvmField
    @Json(name = "photo_id") val photoId: Long = 0,
    @JvmField
    @Json(name = "photo_url") val photoUrl: String? = null,
    @Json(name = "photo_position") val photoPosition: Int = 0
)

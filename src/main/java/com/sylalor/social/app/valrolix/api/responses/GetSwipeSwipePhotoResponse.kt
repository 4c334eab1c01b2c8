/*
 * Holds one swipe photo; if photo_id, photo_url or photo_position is missing from the JSON, it
 * falls back to 0L, null or 0.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSwipeSwipePhotoResponse(

    @Json(name = "photo_id")
    @JvmField
    val photoId: Long = 0L,

    @Json(name = "photo_url")
    @JvmField
    val photoUrl: String? = null,

    @Json(name = "photo_position")
    @JvmField
    val photoPosition: Int = 0
)

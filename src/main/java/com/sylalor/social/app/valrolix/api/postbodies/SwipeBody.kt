package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json

/**
 * Body of api/swipe: the user swiped on and whether it was a like.
 */
data class SwipeBody(
    @Json(name = "user_id") val userId: Long,
    @Json(name = "like") val like: Boolean
)

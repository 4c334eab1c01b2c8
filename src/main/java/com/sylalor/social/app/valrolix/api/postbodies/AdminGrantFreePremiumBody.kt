/*
 * Request body holding one user id, read and written as the JSON field premium_user_id.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdminGrantFreePremiumBody(
    @param:Json(name = "premium_user_id") val premiumUserId: Long,
)

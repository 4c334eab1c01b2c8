/*
 * Holds two photo URL strings and a numeric verification id, each bound through @Json to its
 * snake_case JSON key.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompleteVerificationBody(
    @param:Json(name = "photo_url_1")
    val photoUrl1: String,
    @param:Json(name = "photo_url_2")
    val photoUrl2: String,
    @param:Json(name = "verification_id")
    val verificationId: Long
)

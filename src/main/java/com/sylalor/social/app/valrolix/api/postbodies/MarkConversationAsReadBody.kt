/*
 * JSON body with one required Long, receiver_id.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Decoding fails if receiver_id is missing or null.
 */
@JsonClass(generateAdapter = true)
data class MarkConversationAsReadBody(
    @Json(name = "receiver_id") val receiverId: Long
)

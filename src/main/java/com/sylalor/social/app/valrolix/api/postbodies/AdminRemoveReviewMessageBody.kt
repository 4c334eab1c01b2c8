/*
 * Request body pairing a numeric user_id with a string remove_message_id, both non-null.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdminRemoveReviewMessageBody(
    @param:Json(name = "user_id") val userId: Long,
    @param:Json(name = "remove_message_id") val removeMessageId: String,
)

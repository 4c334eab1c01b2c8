/*
 * JSON request body naming a receiver, a text by numeric ID and a language location string.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates a JSON adapter for this class at build time.
 */
@JsonClass(generateAdapter = true)
data class SendAdminTranslatedMessageBody(
    @Json(name = "receiver_id") val receiverId: Long,
    @Json(name = "text_id") val textId: Int,
    @Json(name = "lang_location") val langLocation: String
)

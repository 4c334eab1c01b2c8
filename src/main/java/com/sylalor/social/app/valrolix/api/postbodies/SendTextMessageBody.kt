package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json

/**
 * Body of api/send_text_message: the receiver and the text.
 */
data class SendTextMessageBody(
    @Json(name = "receiver_id") val receiverId: Long,
    @Json(name = "text") val text: String
)

/*
 * Request body holding a subscription_id and a token, both plain non-null strings.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AndroidSubscribeBody(
    @param:Json(name = "subscription_id") val subscriptionId: String,
    @param:Json(name = "token") val token: String,
)

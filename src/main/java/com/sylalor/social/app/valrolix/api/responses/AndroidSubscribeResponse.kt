/*
 * Models the JSON reply to an Android subscription purchase; the JSON key purchase_successful maps
 * to the property subscribed.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class AndroidSubscribeResponse(
    @Json(name = "purchase_successful")
    val subscribed: Boolean = false,

    @Json(name = "error_code")
    override val errorCode: Int = 0,

    @Json(name = "error_msg")
    val errorMsg: String? = null

) : ApiResponse

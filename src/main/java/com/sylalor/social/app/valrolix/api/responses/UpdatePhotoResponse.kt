/*
 * Models a JSON object describing a photo by id, position, optional URL and a verified string
 * defaulting to "u", plus the error code ApiResponse requires and an optional message.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class UpdatePhotoResponse(
    @Json(name = "photo_id") val photoId: Long = 0L,
    @Json(name = "photo_position") val photoPosition: Int = 0,
    @Json(name = "photo_url") val photoUrl: String? = null,
    @Json(name = "verified") val verified: String = "u",
    @Json(name = "error_code") override val errorCode: Int = 0,
    @Json(name = "error_msg") val errorMsg: String? = null
) : ApiResponse

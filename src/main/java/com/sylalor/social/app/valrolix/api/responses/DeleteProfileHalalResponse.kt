/*
 * Models the reply to a halal-entry delete request; missing keys take the defaults false, 0 and
 * null.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class DeleteProfileHalalResponse(
	@Json(name = "deleted") val deleted: Boolean = false,
	@Json(name = "error_code") override val errorCode: Int = 0,
	@Json(name = "error_msg") val errorMsg: String? = null
) : ApiResponse

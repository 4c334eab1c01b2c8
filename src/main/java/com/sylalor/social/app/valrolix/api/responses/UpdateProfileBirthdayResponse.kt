/*
 * Holds an optional birthday string and age, an error code that overrides the ApiResponse
 * property, and an optional error message, each defaulting when its key is absent.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

@JsonClass(generateAdapter = true)
class UpdateProfileBirthdayResponse(
        @Json(name = "birthday")
        val birthday: String? = null,

        @Json(name = "age")
        val age: Int? = null,

        @Json(name = "error_code")
        override val errorCode: Int = 0,
        @Json(name = "error_msg")
        val errorMsg: String? = null
) : ApiResponse

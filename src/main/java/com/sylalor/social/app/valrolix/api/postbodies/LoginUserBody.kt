/*
 * JSON request body carrying login email and password.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter rejects a missing or null email or password.
 */
@JsonClass(generateAdapter = true)
data class LoginUserBody (
    @Json(name = "email") val email: String,
    @Json(name = "password") val password: String
)

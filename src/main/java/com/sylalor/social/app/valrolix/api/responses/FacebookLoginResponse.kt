/*
 * Holds a Facebook login reply as Moshi maps it from JSON. Each @Json annotation ties a snake_case
 * key to a Kotlin property, and errorCode is exposed through ApiResponse.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ApiResponse

/**
 * Every parameter has a default, so a key missing from the JSON leaves 0, false or null in place.
 * The adapter depends on these defaults whenever fields are absent.
 */
@JsonClass(generateAdapter = true)
class FacebookLoginResponse(
    @Json(name = "user_id") val userId: Long = 0,
    @Json(name = "token") val token: String? = null,
    @Json(name = "gender") val gender: String? = null,
    @Json(name = "new_registration") val newRegistration: Boolean = false,
    @Json(name = "verification_status") val verificationStatus: String? = null,
    @Json(name = "gender_denied") val genderDenied: Boolean = false,
    @Json(name = "birthday_denied") val birthdayDenied: Boolean = false,
    @Json(name = "email_denied") val emailDenied: Boolean = false,
    @Json(name = "user_name") val userName: String? = null,
    @Json(name = "user_email") val userEmail: String? = null,
    @Json(name = "user_birthday") val userBirthday: String? = null,
    @Json(name = "error_code") override val errorCode: Int = 0,
    @Json(name = "error_msg") val errorMsg: String? = null
    ) : ApiResponse

/*
 * Describes the JSON body for creating a user through Facebook login. It holds email, name,
 * birthday and gender, followed by the same eleven required String fields, under the same JSON
 * keys, as FacebookLoginBody.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No shared type links these fields to FacebookLoginBody, so a key renamed in one body stays
 * unchanged in the other unless it is edited there too.
 */
@JsonClass(generateAdapter = true)
data class FacebookLoginCreateUserBody(
    @Json(name = "email")
    val email: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "birthday")
    val birthday: String,
    @Json(name = "gender")
    val gender: String,

    @Json(name = "facebook_access_token")
    val facebookAccessToken: String,
    @Json(name = "language")
    val language: String,
    @Json(name = "manufacturer")
    val manufacturerValue: String,
    @Json(name = "brand")
    val brandValue: String,
    @Json(name = "model")
    val modelValue: String,
    @Json(name = "board")
    val boardValue: String,
    @Json(name = "hardware")
    val hardwareValue: String,
    @Json(name = "bootloader")
    val bootLoader: String,
    @Json(name = "platform")
    val platform: String,
    @Json(name = "sss")
    val sss: String,
    @Json(name = "firebase_country")
    val firebaseCountry: String
)

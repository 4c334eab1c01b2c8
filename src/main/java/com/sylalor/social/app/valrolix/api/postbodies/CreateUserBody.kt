package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi finds the adapter by the class name plus "JsonAdapter" in the same package. Every
 * parameter is non-null with no default, so every key is required when reading.
 */
@JsonClass(generateAdapter = true)
data class CreateUserBody(
    @Json(name = "email") val email: String,
    @Json(name = "name") val name: String,
    @Json(name = "password") val password: String,
    @Json(name = "birthday") val birthday: String,
    @Json(name = "gender") val gender: String,
    @Json(name = "language") val language: String,
    @Json(name = "manufacturer") val manufacturerValue: String,
    @Json(name = "brand") val brandValue: String,
    @Json(name = "model") val modelValue: String,
    @Json(name = "board") val boardValue: String,
    @Json(name = "hardware") val hardwareValue: String,
    @Json(name = "bootloader") val bootLoader: String,
    @Json(name = "platform") val platform: String,
    @Json(name = "sss") val sss: String,
    @Json(name = "firebase_country") val firebaseCountry: String
)

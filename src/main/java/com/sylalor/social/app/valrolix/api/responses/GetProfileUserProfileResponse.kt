/*
 * Holds one user's profile as read from the profile JSON object, using mutable @JvmField fields
 * that are filled by name. The photos arrive as a list of GetProfileProfilePhotoResponse. Every
 * field except userId is nullable and starts as null, so any absent key stays null, while userId
 * starts at 0.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetProfileUserProfileResponse {
    @Json(name = "user_id")
    @JvmField
    var userId: Long = 0

    @Json(name = "name")
    @JvmField
    var name: String? = null

    @Json(name = "birthday")
    @JvmField
    var birthday: String? = null

    @Json(name = "about")
    @JvmField
    var about: String? = null

    @Json(name = "has_children")
    @JvmField
    var hasChildren: Boolean? = null

    /**
     * verified is a plain string, separate from verification_status and from the Boolean flags.
     */
    @Json(name = "verified")
    @JvmField
    var verified: String? = null

    @Json(name = "travelling")
    @JvmField
    var travelling: Boolean? = null

    @Json(name = "education")
    @JvmField
    var education: String? = null

    @Json(name = "ethnic")
    @JvmField
    var ethnic: String? = null

    @Json(name = "firebase_country")
    @JvmField
    var firebaseCountry: String? = null

    @Json(name = "marital_status")
    @JvmField
    var maritalStatus: String? = null

    @Json(name = "muslim_school")
    @JvmField
    var muslimSchool: String? = null

    /**
     * age is a nullable Int, so a missing age reads as null rather than 0.
     */
    @Json(name = "age")
    @JvmField
    var age: Int? = null

    @Json(name = "profession")
    @JvmField
    var profession: String? = null

    @Json(name = "is_admin")
    @JvmField
    var isAdmin: Boolean? = null

    @Json(name = "religious")
    @JvmField
    var religious: String? = null

    /**
     * The Kotlin name differs from the JSON key here: photos maps to profilePhotos, and likewise
     * alcohol and halal map to isAlcohol and isHalal.
     */
    @Json(name = "photos")
    @JvmField
    var profilePhotos: List<GetProfileProfilePhotoResponse>? = null

    @Json(name = "alcohol")
    @JvmField
    var isAlcohol: Boolean? = null

    @Json(name = "verification_status")
    @JvmField
    var verificationStatus: String? = null

    @Json(name = "blurred_photos")
    @JvmField
    var blurredPhotos: Boolean? = null

    @Json(name = "halal")
    @JvmField
    var isHalal: Boolean? = null

    @Json(name = "is_premium")
    @JvmField
    var isPremium: Boolean? = null
 }

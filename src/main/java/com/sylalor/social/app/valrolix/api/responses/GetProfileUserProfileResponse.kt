package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable except userId, so absent keys leave null, or 0 for userId.
 */
@JsonClass(generateAdapter = true)
class GetProfileUserProfileResponse {
    @Json(name = "user_id")
    var userId: Long = 0

    @Json(name = "name")
    var name: String? = null

    @Json(name = "birthday")
    var birthday: String? = null

    @Json(name = "about")
    var about: String? = null

    @Json(name = "has_children")
    var hasChildren: Boolean? = null

    @Json(name = "verified")
    var verified: String? = null

    @Json(name = "travelling")
    var travelling: Boolean? = null

    @Json(name = "education")
    var education: String? = null

    @Json(name = "ethnic")
    var ethnic: String? = null

    @Json(name = "firebase_country")
    var firebaseCountry: String? = null

    @Json(name = "marital_status")
    var maritalStatus: String? = null

    @Json(name = "muslim_school")
    var muslimSchool: String? = null

    /**
     * Age is read separately from birthday and may be null independently of it.
     */
    @Json(name = "age")
    var age: Int? = null

    @Json(name = "profession")
    var profession: String? = null

    @Json(name = "is_admin")
    var isAdmin: Boolean? = null

    @Json(name = "religious")
    var religious: String? = null

    /**
     * Elements are typed Any, so Moshi yields generic maps, lists and primitives rather than
     * GetProfileProfilePhotoResponse objects.
     */
    @Json(name = "photos")
    var profilePhotos: List<GetProfileProfilePhotoResponse>? = null

    @Json(name = "alcohol")
    var isAlcohol: Boolean? = null

    @Json(name = "verification_status")
    var verificationStatus: String? = null

    @Json(name = "blurred_photos")
    var blurredPhotos: Boolean? = null

    @Json(name = "halal")
    var isHalal: Boolean? = null

    @Json(name = "is_premium")
    var isPremium: Boolean? = null
 }

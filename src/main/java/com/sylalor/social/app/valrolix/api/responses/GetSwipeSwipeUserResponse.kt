package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so any key may be missing from the JSON. A missing user_id gives
 * 0L rather than an error. Kotlin names differ from the keys for halal, alcohol and photos.
 */
@JsonClass(generateAdapter = true)
data class GetSwipeSwipeUserResponse(
    @Json(name = "user_id")
    val userId: Long = 0L,

    @Json(name = "birthday")
    val birthday: String?=null,

    @Json(name = "about")
    val about: String?=null,

    @Json(name = "distance")
    val distance: Double?=null,

    @Json(name = "name")
    val name: String?=null,

    @Json(name = "halal")
    val isHalal: Boolean?=null,

    @Json(name = "alcohol")
    val isAlcohol: Boolean?=null,

    @Json(name = "has_children")
    val hasChildren: Boolean?=null,

    @Json(name = "marital_status")
    val maritalStatus: String?=null,

    @Json(name = "muslim_school")
    val muslimSchool: String?=null,

    @Json(name = "education")
    val education: String?=null,

    @Json(name = "religious")
    val religious: String?=null,

    @Json(name = "profession")
    val profession: String?=null,

    @Json(name = "ethnic")
    val ethnic: String?=null,

    @Json(name = "age")
    val age: Int?= null,

    @Json(name = "verified")
    val verified: String?= null,

    @Json(name = "photos")
    val swipePhotos: List<GetSwipeSwipePhotoResponse>? = null,

    @Json(name = "is_premium")
    val isPremium: Boolean? = null,

    @Json(name = "firebase_country")
    val firebaseCountry: String? = null,

    @Json(name = "blurred_photos")
    val blurredPhotos: Boolean? = null,

    @Json(name = "travelling")
    val travelling: Boolean? = null
)

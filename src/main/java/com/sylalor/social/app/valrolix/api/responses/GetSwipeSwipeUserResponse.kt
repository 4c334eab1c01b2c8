/*
 * Holds one candidate user for the swipe screen as read from JSON; @Json maps each property to its
 * snake_case key and @JvmField exposes it as a plain field. Every property has a default, so any
 * key may be absent. All properties except userId are nullable, and userId falls back to 0L.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The photos key is read into swipePhotos, a list of GetSwipeSwipePhotoResponse; unlike the
 * profile response, this type carries distance and has no is_admin or verification_status.
 */
@JsonClass(generateAdapter = true)
data class GetSwipeSwipeUserResponse(
    @Json(name = "user_id")
    @JvmField
    val userId: Long = 0L,

    @Json(name = "birthday")
    @JvmField
    val birthday: String?=null,

    @Json(name = "about")
    @JvmField
    val about: String?=null,

    @Json(name = "distance")
    @JvmField
    val distance: Double?=null,

    @Json(name = "name")
    @JvmField
    val name: String?=null,

    @Json(name = "halal")
    @JvmField
    val isHalal: Boolean?=null,

    @Json(name = "alcohol")
    @JvmField
    val isAlcohol: Boolean?=null,

    @Json(name = "has_children")
    @JvmField
    val hasChildren: Boolean?=null,

    @Json(name = "marital_status")
    @JvmField
    val maritalStatus: String?=null,

    @Json(name = "muslim_school")
    @JvmField
    val muslimSchool: String?=null,

    @Json(name = "education")
    @JvmField
    val education: String?=null,

    @Json(name = "religious")
    @JvmField
    val religious: String?=null,

    @Json(name = "profession")
    @JvmField
    val profession: String?=null,

    @Json(name = "ethnic")
    @JvmField
    val ethnic: String?=null,

    @Json(name = "age")
    @JvmField
    val age: Int?= null,

    @Json(name = "verified")
    @JvmField
    val verified: String?= null,

    @Json(name = "photos")
    @JvmField
    val swipePhotos: List<GetSwipeSwipePhotoResponse>? = null,

    @Json(name = "is_premium")
    @JvmField
    val isPremium: Boolean? = null,

    @Json(name = "firebase_country")
    @JvmField
    val firebaseCountry: String? = null,

    @Json(name = "blurred_photos")
    @JvmField
    val blurredPhotos: Boolean? = null,

    @Json(name = "travelling")
    @JvmField
    val travelling: Boolean? = null
)

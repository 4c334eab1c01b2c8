package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class GetUserGetUserResponse(
  @Json(name = "user_id")
  public val userId: Long = 0L,
  @Json(name = "name")
  public val name: String? = null,
  @Json(name = "birthday")
  public val birthday: String? = null,
  @Json(name = "about")
  public val about: String? = null,
  @Json(name = "halal")
  public val isHalal: Boolean? = null,
  @Json(name = "alcohol")
  public val isAlcohol: Boolean? = null,
  @Json(name = "has_children")
  public val hasChildren: Boolean? = null,
  @Json(name = "marital_status")
  public val maritalStatus: String? = null,
  @Json(name = "muslim_school")
  public val muslimSchool: String? = null,
  @Json(name = "education")
  public val education: String? = null,
  @Json(name = "religious")
  public val religious: String? = null,
  @Json(name = "profession")
  public val profession: String? = null,
  @Json(name = "age")
  public val age: Int? = null,
  @Json(name = "ethnic")
  public val ethnic: String? = null,
  @Json(name = "verified")
  public val verified: String? = null,
  @Json(name = "photos")
  public val photos: List<GetUserPhotoResponse>? = null,
  @Json(name = "is_premium")
  public val isPremium: Boolean? = null,
  @Json(name = "firebase_country")
  public val firebaseCountry: String? = null,
  @Json(name = "blurred_photos")
  public val blurredPhotos: Boolean? = null,
  @Json(name = "is_hidden")
  public val isHidden: Boolean? = null,
  @Json(name = "lang_location")
  public val langLocation: String? = null,
  @Json(name = "travelling")
  public val travelling: Boolean? = null,
)

/*
 * Holds a single user profile as decoded from JSON, with every property mapped to a snake_case key
 * through @Json. All parameters have defaults (0L for userId, null for the rest), so any key may
 * be missing from the JSON.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class GetUserGetUserResponse(
  @Json(name = "user_id")
  @JvmField
  public val userId: Long = 0L,
  @Json(name = "name")
  @JvmField
  public val name: String? = null,
  @Json(name = "birthday")
  @JvmField
  public val birthday: String? = null,
  @Json(name = "about")
  @JvmField
  public val about: String? = null,
  @Json(name = "halal")
  @JvmField
  public val isHalal: Boolean? = null,
  @Json(name = "alcohol")
  @JvmField
  public val isAlcohol: Boolean? = null,
  @Json(name = "has_children")
  @JvmField
  public val hasChildren: Boolean? = null,
  @Json(name = "marital_status")
  @JvmField
  public val maritalStatus: String? = null,
  @Json(name = "muslim_school")
  @JvmField
  public val muslimSchool: String? = null,
  @Json(name = "education")
  @JvmField
  public val education: String? = null,
  @Json(name = "religious")
  @JvmField
  public val religious: String? = null,
  @Json(name = "profession")
  @JvmField
  public val profession: String? = null,
  @Json(name = "age")
  @JvmField
  public val age: Int? = null,
  @Json(name = "ethnic")
  @JvmField
  public val ethnic: String? = null,
  @Json(name = "verified")
  @JvmField
  public val verified: String? = null,
  @Json(name = "photos")
  @JvmField
  public val photos: List<GetUserPhotoResponse>? = null,
  @Json(name = "is_premium")
  @JvmField
  public val isPremium: Boolean? = null,
  @Json(name = "firebase_country")
  @JvmField
  public val firebaseCountry: String? = null,
  @Json(name = "blurred_photos")
  @JvmField
  public val blurredPhotos: Boolean? = null,
  @Json(name = "is_hidden")
  @JvmField
  public val isHidden: Boolean? = null,
  @Json(name = "lang_location")
  @JvmField
  public val langLocation: String? = null,
  @Json(name = "travelling")
  @JvmField
  public val travelling: Boolean? = null,
)

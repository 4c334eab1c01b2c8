/*
 * Converts the user entry to and from JSON with a single pass over the object's keys. Each
 * recognised key is routed by its index in options to the matching local variable, and unknown
 * keys are skipped. After the object closes, the primary constructor receives every local, with
 * nulls for keys that never appeared. One adapter per value type is shared across all properties
 * of that type, and the photos list goes through a list adapter built from Moshi.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetWhoLikesMeLikeUserResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetWhoLikesMeLikeUserResponse>() {
  /**
   * The position of each name is the case number in fromJson's when, so adding or moving a key
   * requires matching changes there and in toJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "birthday", "about",
      "distance", "name", "halal", "alcohol", "has_children", "marital_status", "muslim_school",
      "education", "religious", "profession", "ethnic", "age", "verified", "photos", "liked_date",
      "is_premium", "firebase_country", "blurred_photos", "travelling")

  /**
   * This adapter uses the primitive long type because user_id is the only property that cannot be
   * null.
   */
  private val userIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "userId")

  /**
   * This single adapter serves every String? property, not only birthday.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "birthday")

  /**
   * Boxed object types are used for the Double, Boolean and Int adapters so that a JSON null
   * decodes to null instead of failing.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "distance")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isHalal")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "age")

  /**
   * The list type is built at runtime so that Moshi can find an element adapter for
   * GetWhoLikesMeLikePhotoResponse and decode each list entry through it.
   */
  private val photosAdapter: JsonAdapter<List<GetWhoLikesMeLikePhotoResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetWhoLikesMeLikePhotoResponse::class.java), emptySet(), "swipePhotos")

  /**
   * There is no presence mask here: each local starts as null, which matches every default in the
   * class apart from userId. That one is resolved when the constructor is called.
   */
  override fun fromJson(reader: JsonReader): GetWhoLikesMeLikeUserResponse {
    var userId: Long? = null
    var birthday: String? = null
    var about: String? = null
    var distance: Double? = null
    var name: String? = null
    var isHalal: Boolean? = null
    var isAlcohol: Boolean? = null
    var hasChildren: Boolean? = null
    var maritalStatus: String? = null
    var muslimSchool: String? = null
    var education: String? = null
    var religious: String? = null
    var profession: String? = null
    var ethnic: String? = null
    var age: Int? = null
    var verified: String? = null
    var swipePhotos: List<GetWhoLikesMeLikePhotoResponse>? = null
    var likedDate: String? = null
    var isPremium: Boolean? = null
    var firebaseCountry: String? = null
    var blurredPhotos: Boolean? = null
    var travelling: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A literal null for user_id throws. A missing user_id instead leaves the local null,
        // which later becomes 0L.
        0 -> userId = userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "user_id", reader)
        1 -> birthday = stringAdapter.fromJson(reader)
        2 -> about = stringAdapter.fromJson(reader)
        3 -> distance = doubleAdapter.fromJson(reader)
        4 -> name = stringAdapter.fromJson(reader)
        5 -> isHalal = booleanAdapter.fromJson(reader)
        6 -> isAlcohol = booleanAdapter.fromJson(reader)
        7 -> hasChildren = booleanAdapter.fromJson(reader)
        8 -> maritalStatus = stringAdapter.fromJson(reader)
        9 -> muslimSchool = stringAdapter.fromJson(reader)
        10 -> education = stringAdapter.fromJson(reader)
        11 -> religious = stringAdapter.fromJson(reader)
        12 -> profession = stringAdapter.fromJson(reader)
        13 -> ethnic = stringAdapter.fromJson(reader)
        14 -> age = intAdapter.fromJson(reader)
        15 -> verified = stringAdapter.fromJson(reader)
        // A missing or null photos key leaves swipePhotos null, not an empty list.
        16 -> swipePhotos = photosAdapter.fromJson(reader)
        17 -> likedDate = stringAdapter.fromJson(reader)
        18 -> isPremium = booleanAdapter.fromJson(reader)
        19 -> firebaseCountry = stringAdapter.fromJson(reader)
        20 -> blurredPhotos = booleanAdapter.fromJson(reader)
        21 -> travelling = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The elvis operator turns an absent user_id into 0L. For example, the input {"name":"x"}
    // yields userId 0 with name "x".
    return GetWhoLikesMeLikeUserResponse(
        userId = userId ?: 0L,
        birthday = birthday,
        about = about,
        distance = distance,
        name = name,
        isHalal = isHalal,
        isAlcohol = isAlcohol,
        hasChildren = hasChildren,
        maritalStatus = maritalStatus,
        muslimSchool = muslimSchool,
        education = education,
        religious = religious,
        profession = profession,
        ethnic = ethnic,
        age = age,
        verified = verified,
        swipePhotos = swipePhotos,
        likedDate = likedDate,
        isPremium = isPremium,
        firebaseCountry = firebaseCountry,
        blurredPhotos = blurredPhotos,
        travelling = travelling
        )
  }

  /**
   * Writes all 22 keys in the same order as options. Null values are passed to the shared adapters
   * unchanged.
   */
  override fun toJson(writer: JsonWriter, value_: GetWhoLikesMeLikeUserResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    userIdAdapter.toJson(writer, value_.userId)
    writer.name("birthday")
    stringAdapter.toJson(writer, value_.birthday)
    writer.name("about")
    stringAdapter.toJson(writer, value_.about)
    writer.name("distance")
    doubleAdapter.toJson(writer, value_.distance)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("halal")
    booleanAdapter.toJson(writer, value_.isHalal)
    writer.name("alcohol")
    booleanAdapter.toJson(writer, value_.isAlcohol)
    writer.name("has_children")
    booleanAdapter.toJson(writer, value_.hasChildren)
    writer.name("marital_status")
    stringAdapter.toJson(writer, value_.maritalStatus)
    writer.name("muslim_school")
    stringAdapter.toJson(writer, value_.muslimSchool)
    writer.name("education")
    stringAdapter.toJson(writer, value_.education)
    writer.name("religious")
    stringAdapter.toJson(writer, value_.religious)
    writer.name("profession")
    stringAdapter.toJson(writer, value_.profession)
    writer.name("ethnic")
    stringAdapter.toJson(writer, value_.ethnic)
    writer.name("age")
    intAdapter.toJson(writer, value_.age)
    writer.name("verified")
    stringAdapter.toJson(writer, value_.verified)
    writer.name("photos")
    photosAdapter.toJson(writer, value_.swipePhotos)
    writer.name("liked_date")
    stringAdapter.toJson(writer, value_.likedDate)
    writer.name("is_premium")
    booleanAdapter.toJson(writer, value_.isPremium)
    writer.name("firebase_country")
    stringAdapter.toJson(writer, value_.firebaseCountry)
    writer.name("blurred_photos")
    booleanAdapter.toJson(writer, value_.blurredPhotos)
    writer.name("travelling")
    booleanAdapter.toJson(writer, value_.travelling)
    writer.endObject()
  }

  /**
   * The capacity 51 equals the result's length: 21 characters of prefix, 29 for the class name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(")
      append("GetWhoLikesMeLikeUserResponse")
      append(')')
    }
}

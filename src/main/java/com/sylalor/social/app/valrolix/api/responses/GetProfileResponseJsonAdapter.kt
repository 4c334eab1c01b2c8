/*
 * Reads and writes GetProfileResponse as a JSON object with the keys profile, error_code and
 * error_msg. The nested profile is handed to Moshi's adapter for GetProfileUserProfileResponse.
 * fromJson records the keys it sees in a bitmask and uses the primary constructor when all three
 * are present. Otherwise it uses a cached Kotlin defaults constructor that fills in the missing
 * values. toJson writes the keys back in a fixed order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetProfileResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetProfileResponse>() {
  /**
   * selectName returns indices 0 to 2 in this key order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("profile", "error_code",
      "error_msg")

  private val profileAdapter: JsonAdapter<GetProfileUserProfileResponse?> =
      moshi.adapter(GetProfileUserProfileResponse::class.java, emptySet(), "profile")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorCode")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "errorMsg")

  /**
   * The constructor is looked up by reflection on first need and then reused.
   */
  @Volatile
  private var constructorRef: Constructor<GetProfileResponse>? = null

  /**
   * The capacity of 40 is the 21 + 18 + 1 characters appended below.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(")
      append("GetProfileResponse")
      append(')')
    }

  override fun fromJson(reader: JsonReader): GetProfileResponse {
    var profile: GetProfileUserProfileResponse? = null
    var errorCode: Int? = 0
    var errorMsg: String? = null
    // Each key that is present clears its bit: profile clears bit 0, error_code bit 1 and
    // error_msg bit 2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          profile = profileAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          errorCode = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("errorCode", "error_code", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          errorMsg = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are all cleared, so every key arrived.
    return if (mask0 == 0xfffffff8.toInt()) {
      GetProfileResponse(
        profile = profile,
        errorCode = errorCode!!,
        errorMsg = errorMsg
      )
    } else {
      // With only profile present, mask0 is 0xfffffffe, so bits 1 and 2 make the constructor use
      // errorCode 0 and errorMsg null.
      val localConstructor: Constructor<GetProfileResponse> =
          this.constructorRef ?: GetProfileResponse::class.java.getDeclaredConstructor(
          GetProfileUserProfileResponse::class.java, Int::class.java, String::class.java,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          profile,
          errorCode,
          errorMsg,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on null, so use nullSafe() for nullable values.
   */
  override fun toJson(writer: JsonWriter, value_: GetProfileResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile")
    profileAdapter.toJson(writer, value_.profile)
    writer.name("error_code")
    intAdapter.toJson(writer, value_.errorCode)
    writer.name("error_msg")
    stringAdapter.toJson(writer, value_.errorMsg)
    writer.endObject()
  }
}

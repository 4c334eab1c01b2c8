/*
 * Maps HideUserBody to and from a JSON object with a "user_id" number and a "hide_profile"
 * boolean, using separate Long and Boolean adapters obtained from Moshi. Reading collects each
 * value into a nullable local, so a missing key can be detected after the object closes. Both keys
 * are required, nulls are rejected and unknown keys are skipped. Writing emits user_id and then
 * hide_profile.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class HideUserBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HideUserBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "hide_profile")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "userId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hideProfile")

  override fun fromJson(reader: JsonReader): HideUserBody {
    // Boxed nullable types let a missing key be told apart from a real 0 or false.
    var userId: Long? = null
    var hideProfile: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
            reader)
        1 -> hideProfile = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("hideProfile", "hide_profile", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // userId is checked first, so if both keys are missing, only user_id is reported.
    return HideUserBody(
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
        hideProfile = hideProfile ?: throw Util.missingProperty("hideProfile", "hide_profile",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: HideUserBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    longAdapter.toJson(writer, value_.userId)
    writer.name("hide_profile")
    booleanAdapter.toJson(writer, value_.hideProfile)
    writer.endObject()
  }

  /**
   * The capacity is 21 for "GeneratedJsonAdapter(", plus 12 for "HideUserBody", plus 1 for ')',
   * which gives 34.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("HideUserBody").append(')') }
}

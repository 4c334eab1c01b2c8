/*
 * Reads and writes GetProfileProfilePhotoResponse as a JSON object with the keys photo_id,
 * photo_position and photo_url. fromJson creates an empty instance with the no-argument
 * constructor and assigns each known field as its key is read. Absent keys keep the initial values
 * of 0, 0 and null, and unknown keys are skipped. toJson writes the three keys in the same order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetProfileProfilePhotoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetProfileProfilePhotoResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("photo_id", "photo_position",
      "photo_url")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "photoId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "photoPosition")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "photoUrl")

  /**
   * The capacity of 52 covers the 21 + 30 + 1 characters appended below.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(")
      append("GetProfileProfilePhotoResponse")
      append(')')
    }

  override fun fromJson(reader: JsonReader): GetProfileProfilePhotoResponse {
    reader.beginObject()
    return com.sylalor.social.app.valrolix.api.responses.GetProfileProfilePhotoResponse().apply{
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            // A null for photo_id or photo_position throws, since both fields are non-null
            // primitives, while photo_url accepts null.
            this.photoId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photoId",
                "photo_id", reader)
          }
          1 -> {
            this.photoPosition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photoPosition",
                "photo_position", reader)
          }
          2 -> {
            photoUrl = stringAdapter.fromJson(reader)
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      // endObject runs inside apply, so the JSON object is closed before the instance is returned.
      reader.endObject()
    }
  }

  /**
   * Null input throws, so wrap the adapter with nullSafe() to allow it.
   */
  override fun toJson(writer: JsonWriter, value_: GetProfileProfilePhotoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("photo_id")
    longAdapter.toJson(writer, value_.photoId)
    writer.name("photo_position")
    intAdapter.toJson(writer, value_.photoPosition)
    writer.name("photo_url")
    stringAdapter.toJson(writer, value_.photoUrl)
    writer.endObject()
  }
}

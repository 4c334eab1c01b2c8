/*
 * Converts UpdateProfileReligiousBody to and from a one-key JSON object, {"religious": ...}, using
 * a String adapter obtained from the given Moshi. fromJson records the key's value and ignores
 * other names. Only after endObject does it check that the key was seen. toJson writes the key and
 * value between beginObject and endObject.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateProfileReligiousBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateProfileReligiousBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("religious")

  private val religiousStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "religious")

  public override fun fromJson(reader: JsonReader): UpdateProfileReligiousBody {
    var religious: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For input {"religious":"x","religious":"y"} the loop keeps "y", since each match
        // overwrites the local.
        0 -> religious = religiousStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("religious", "religious", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateProfileReligiousBody(
        religious = religious ?: throw Util.missingProperty("religious", "religious", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateProfileReligiousBody?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("religious")
    religiousStringAdapter.toJson(writer, value_.religious)
    writer.endObject()
  }

  /**
   * 48 = 21 + 26 + 1 characters.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("UpdateProfileReligiousBody").append(')')
    }
}

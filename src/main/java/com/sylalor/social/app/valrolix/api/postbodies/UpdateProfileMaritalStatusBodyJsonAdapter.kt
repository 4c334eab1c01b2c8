/*
 * Converts UpdateProfileMaritalStatusBody to and from a JSON object with the single key
 * "marital_status", passing the value through a String adapter from the given Moshi. fromJson
 * keeps that key's value, skips any other name, and builds the body only after the object is
 * closed. toJson writes the same one-key object and refuses a null body.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateProfileMaritalStatusBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateProfileMaritalStatusBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("marital_status")

  private val maritalStatusStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "maritalStatusString")

  public override fun fromJson(reader: JsonReader): UpdateProfileMaritalStatusBody {
    var maritalStatusString: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // 0 means "marital_status" and -1 means any other name; if the key repeats, its last value
      // is kept.
      when (reader.selectName(options)) {
        0 -> maritalStatusString = maritalStatusStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("maritalStatusString", "marital_status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws here, after the whole object has been consumed.
    return UpdateProfileMaritalStatusBody(
        maritalStatusString = maritalStatusString ?: throw Util.missingProperty("maritalStatusString", "marital_status", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateProfileMaritalStatusBody?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("marital_status")
    maritalStatusStringAdapter.toJson(writer, value_.maritalStatusString)
    writer.endObject()
  }

  /**
   * 52 is the exact length: 21 characters for the prefix, 30 for the class name and 1 for ')'.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("UpdateProfileMaritalStatusBody").append(')')
    }
}

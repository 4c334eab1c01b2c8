/*
 * Reads and writes UpdateProfileMuslimSchoolBody as a JSON object whose only key is
 * "muslim_school", using a Moshi String adapter for the value. Parsing loops over the object's
 * names, stores a match, and skips unknown names together with their values. It checks for the key
 * only once the object ends. Writing emits just that one key.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateProfileMuslimSchoolBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateProfileMuslimSchoolBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("muslim_school")

  private val muslimSchoolStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "muslimSchoolString")

  public override fun fromJson(reader: JsonReader): UpdateProfileMuslimSchoolBody {
    var muslimSchoolString: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws unexpectedNull right here; otherwise the local would stay null and be
        // reported later as a missing key.
        0 -> muslimSchoolString = muslimSchoolStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("muslimSchoolString", "muslim_school", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateProfileMuslimSchoolBody(
        muslimSchoolString = muslimSchoolString ?: throw Util.missingProperty("muslimSchoolString", "muslim_school", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateProfileMuslimSchoolBody?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("muslim_school")
    muslimSchoolStringAdapter.toJson(writer, value_.muslimSchoolString)
    writer.endObject()
  }

  /**
   * 51 = 21 for "GeneratedJsonAdapter(" plus 29 for the class name plus 1 for ')'.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("UpdateProfileMuslimSchoolBody").append(')')
    }
}

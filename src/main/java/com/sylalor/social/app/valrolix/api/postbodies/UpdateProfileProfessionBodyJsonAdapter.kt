/*
 * Maps UpdateProfileProfessionBody to and from a JSON object whose single key is "profession",
 * with the value handled by a Moshi String adapter. fromJson collects that key while skipping
 * every other name and value, then constructs the body after endObject. toJson writes the same
 * key.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateProfileProfessionBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateProfileProfessionBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("profession")

  private val professionStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "professionString")

  public override fun fromJson(reader: JsonReader): UpdateProfileProfessionBody {
    var professionString: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> professionString = professionStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("professionString", "profession", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Runs after skipName because a -1 from selectName leaves the name unconsumed; this call
          // then drops the unknown key's value, whatever its shape.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateProfileProfessionBody(
        professionString = professionString ?: throw Util.missingProperty("professionString", "profession", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateProfileProfessionBody?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profession")
    professionStringAdapter.toJson(writer, value_.professionString)
    writer.endObject()
  }

  /**
   * 49 = 21 + 27 + 1, the exact length of the result.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("UpdateProfileProfessionBody").append(')')
    }
}

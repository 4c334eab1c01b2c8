/*
 * Reads and writes FirebaseMessagingTokenUpdateBody as a JSON object with a single "token" string.
 * When reading, that key must be present and non-null, other keys are skipped, and a repeated
 * token keeps its last value.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FirebaseMessagingTokenUpdateBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FirebaseMessagingTokenUpdateBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  override fun fromJson(reader: JsonReader): FirebaseMessagingTokenUpdateBody {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here with unexpectedNull, while an absent key fails later with
        // missingProperty.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FirebaseMessagingTokenUpdateBody(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FirebaseMessagingTokenUpdateBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  /**
   * The capacity is 21 for "GeneratedJsonAdapter(", plus 32 for the class name, plus 1 for ')',
   * which gives 54.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("FirebaseMessagingTokenUpdateBody").append(')') }
}

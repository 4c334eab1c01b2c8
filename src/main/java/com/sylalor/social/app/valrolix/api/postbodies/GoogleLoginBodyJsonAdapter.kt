/*
 * Reads and writes GoogleLoginBody as a JSON object with one required "google_id_token" string.
 * Unknown keys are skipped on input, and both a null value and a missing key throw, each with its
 * own error.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GoogleLoginBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GoogleLoginBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("google_id_token")

  /**
   * "googleIdToken" is the Kotlin property name given to Moshi, while the JSON key stays
   * google_id_token.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "googleIdToken")

  override fun fromJson(reader: JsonReader): GoogleLoginBody {
    var googleIdToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> googleIdToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("googleIdToken", "google_id_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GoogleLoginBody(
        googleIdToken = googleIdToken ?: throw Util.missingProperty("googleIdToken",
            "google_id_token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GoogleLoginBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("google_id_token")
    stringAdapter.toJson(writer, value_.googleIdToken)
    writer.endObject()
  }

  /**
   * The capacity is 21 for "GeneratedJsonAdapter(", plus 15 for "GoogleLoginBody", plus 1 for ')',
   * which gives 37.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("GoogleLoginBody").append(')') }
}

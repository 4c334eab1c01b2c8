/*
 * Converts UnmatchUserResponse to and from a three-key JSON object with Moshi. The constructor
 * takes one delegate adapter per property from the Moshi instance; fromJson matches each key to
 * its position in options and ignores the rest, while toJson emits unmatched, error_code and
 * error_msg in that order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UnmatchUserResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UnmatchUserResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("unmatched", "error_code",
      "error_msg")

  private val unmatchedAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "unmatched")

  private val errorCodeAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "errorCode")

  private val errorMsgAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "errorMsg")

  /**
   * 41 is the final length: 21 for the prefix, 19 for the class name, 1 for the parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UnmatchUserResponse").append(')') }

  override fun fromJson(reader: JsonReader): UnmatchUserResponse {
    var unmatched = false
    var errorCode = 0
    var errorMsg: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName leaves an unknown name unread and returns -1, so that branch skips the name and
      // then its value before the loop checks hasNext again.
      when (reader.selectName(options)) {
        0 -> unmatched =
            unmatchedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unmatched",
            "unmatched", reader)
        1 -> errorCode =
            errorCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode", "error_code",
            reader)
        2 -> errorMsg = errorMsgAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UnmatchUserResponse(
        unmatched = unmatched,
        errorCode = errorCode,
        errorMsg = errorMsg,
    )
  }

  override fun toJson(writer: JsonWriter, value: UnmatchUserResponse?) {
    // Null input is rejected here; callers that may pass null need the nullSafe() wrapper the
    // message names.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unmatched")
    unmatchedAdapter.toJson(writer, value.unmatched)
    writer.name("error_code")
    errorCodeAdapter.toJson(writer, value.errorCode)
    writer.name("error_msg")
    errorMsgAdapter.toJson(writer, value.errorMsg)
    writer.endObject()
  }
}

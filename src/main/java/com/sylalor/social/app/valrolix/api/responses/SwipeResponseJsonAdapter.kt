/*
 * Reads and writes SwipeResponse as a flat JSON object with Moshi. The constructor fetches one
 * delegate adapter per property from the given Moshi; fromJson walks keys by their index in
 * options, and toJson writes the four keys in a fixed order. State lives in locals, so one
 * instance serves repeated calls.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SwipeResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SwipeResponse>() {
  /**
   * Index order here sets the fromJson branch numbers: 0 matched, 1 user_id, 2 error_code, 3
   * error_msg.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("matched", "user_id",
      "error_code", "error_msg")

  private val matchedAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "matched")

  private val userIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "userId")

  private val errorCodeAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "errorCode")

  private val errorMsgAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "errorMsg")

  /**
   * Capacity 35 is the exact length: 21 for the prefix, 13 for the class name, 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SwipeResponse").append(')') }

  override fun fromJson(reader: JsonReader): SwipeResponse {
    // Locals start at the constructor defaults, so {"matched":true,"x":1} gives matched true,
    // userId 0, errorCode 0 and errorMsg null, with x skipped.
    var matched = false
    var userId = 0L
    var errorCode = 0
    var errorMsg: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null here fails with a JsonDataException naming both property and key,
        // rather than keeping the default.
        0 -> matched =
            matchedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matched",
            "matched", reader)
        1 -> userId =
            userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
            reader)
        2 -> errorCode =
            errorCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode", "error_code",
            reader)
        3 -> errorMsg = errorMsgAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SwipeResponse(
        matched = matched,
        userId = userId,
        errorCode = errorCode,
        errorMsg = errorMsg,
    )
  }

  override fun toJson(writer: JsonWriter, value: SwipeResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("matched")
    matchedAdapter.toJson(writer, value.matched)
    writer.name("user_id")
    userIdAdapter.toJson(writer, value.userId)
    writer.name("error_code")
    errorCodeAdapter.toJson(writer, value.errorCode)
    writer.name("error_msg")
    errorMsgAdapter.toJson(writer, value.errorMsg)
    writer.endObject()
  }
}

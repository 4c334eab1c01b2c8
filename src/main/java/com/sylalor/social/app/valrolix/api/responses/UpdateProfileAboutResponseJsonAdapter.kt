/*
 * Converts UpdateProfileAboutResponse to and from JSON with Moshi, using one delegate adapter per
 * field. fromJson matches each key against options, keeps class defaults for keys that never
 * appear and skips unknown ones. toJson writes updated, error_code and error_msg in that order and
 * throws on a null value unless the adapter is wrapped with nullSafe.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UpdateProfileAboutResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateProfileAboutResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("updated", "error_code", "error_msg")

  private val updatedAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, setOf(),
      "updated")

  private val errorCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, setOf(), "errorCode")

  private val errorMsgAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, setOf(), "errorMsg")

  override fun fromJson(reader: JsonReader): UpdateProfileAboutResponse {
    // Preset to the defaults: for {"error_code": 3} the result is updated false, errorCode 3 and
    // errorMsg null.
    var updated: Boolean? = false
    var errorCode: Int? = 0
    var errorMsg: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for updated or error_code raises an exception rather than keeping the
        // default, while a null error_msg is accepted.
        0 -> updated = updatedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated", "updated", reader)
        1 -> errorCode = errorCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode", "error_code",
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
    return UpdateProfileAboutResponse(
        updated = updated!!,
        errorCode = errorCode!!,
        errorMsg = errorMsg
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateProfileAboutResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("updated")
    updatedAdapter.toJson(writer, value.updated)
    writer.name("error_code")
    errorCodeAdapter.toJson(writer, value.errorCode)
    writer.name("error_msg")
    errorMsgAdapter.toJson(writer, value.errorMsg)
    writer.endObject()
  }

  /**
   * 48 is the exact length: 21 for the prefix, 26 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("UpdateProfileAboutResponse").append(')')
   }
}

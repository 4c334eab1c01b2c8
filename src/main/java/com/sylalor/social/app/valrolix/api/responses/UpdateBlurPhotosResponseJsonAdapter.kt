/*
 * Reads and writes UpdateBlurPhotosResponse as a JSON object through Moshi. Its constructor
 * fetches Boolean, Int and String delegates; fromJson dispatches on each key's index in options
 * and builds the object once endObject succeeds, while toJson writes all four keys in one fixed
 * order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateBlurPhotosResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateBlurPhotosResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("updated", "blur_photos",
      "error_code", "error_msg")

  /**
   * Serves both Boolean properties: fromJson and toJson route updated and blur_photos through this
   * one adapter, as there is no separate blurPhotos field.
   */
  private val updatedAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "updated")

  private val errorCodeAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "errorCode")

  private val errorMsgAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "errorMsg")

  /**
   * 46 is the exact output length: 21 prefix characters, 24 for the class name and one
   * parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("UpdateBlurPhotosResponse").append(')') }

  override fun fromJson(reader: JsonReader): UpdateBlurPhotosResponse {
    var updated = false
    // Absent keys keep these starting values, so {"blur_photos":true} alone gives updated false,
    // blurPhotos true, errorCode 0 and errorMsg null.
    var blurPhotos = false
    var errorCode = 0
    var errorMsg: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> updated =
            updatedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated", "updated",
            reader)
        1 -> blurPhotos =
            updatedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blurPhotos", "blur_photos",
            reader)
        2 -> errorCode =
            errorCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode", "error_code",
            reader)
        // error_msg is the only property that accepts an explicit JSON null; the other three throw
        // through Util.unexpectedNull.
        3 -> errorMsg = errorMsgAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateBlurPhotosResponse(
        updated = updated,
        blurPhotos = blurPhotos,
        errorCode = errorCode,
        errorMsg = errorMsg,
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateBlurPhotosResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("updated")
    updatedAdapter.toJson(writer, value.updated)
    writer.name("blur_photos")
    updatedAdapter.toJson(writer, value.blurPhotos)
    writer.name("error_code")
    errorCodeAdapter.toJson(writer, value.errorCode)
    writer.name("error_msg")
    errorMsgAdapter.toJson(writer, value.errorMsg)
    writer.endObject()
  }
}

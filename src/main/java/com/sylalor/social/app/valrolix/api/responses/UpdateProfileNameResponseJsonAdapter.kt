/*
 * Reads and writes UpdateProfileNameResponse as a JSON object keyed updated, error_code and
 * error_msg. fromJson decodes each known key through its own delegate adapter and clears that
 * key's bit in a mask. If all three keys were read, it calls the plain constructor. Otherwise it
 * calls a cached reflective constructor that applies the class defaults to the keys that were
 * absent.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateProfileNameResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateProfileNameResponse>() {
  /**
   * selectName returns a key's index in this list, so branches 0, 1 and 2 below depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("updated", "error_code",
      "error_msg")

  private val updatedAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "updated")

  private val errorCodeAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "errorCode")

  private val errorMsgAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "errorMsg")

  @Volatile
  private var constructorRef: Constructor<UpdateProfileNameResponse>? = null

  override fun fromJson(reader: JsonReader): UpdateProfileNameResponse {
    var updated: Boolean? = false
    var errorCode: Int? = 0
    var errorMsg: String? = null
    // A set bit marks a parameter not yet read; clearing bits 0, 1 and 2 from -1 leaves -8.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for updated or error_code throws, but error_msg accepts null; a
          // repeated key overwrites the earlier value.
          updated = updatedAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("updated", "updated", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          errorCode = errorCodeAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("errorCode", "error_code", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          errorMsg = errorMsgAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == -8) {
      UpdateProfileNameResponse(
          updated = updated!!,
          errorCode = errorCode!!,
          errorMsg = errorMsg
      )
    } else {
      // With only updated present the mask is -2, so this constructor uses the defaults 0 and null
      // for the other two; the lookup is kept for later calls.
      val constructor = constructorRef ?:
          UpdateProfileNameResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      val instance = constructor.newInstance(updated, errorCode, errorMsg, mask0, null)
      instance
    }
  }

  override fun toJson(writer: JsonWriter, value_: UpdateProfileNameResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("updated")
    updatedAdapter.toJson(writer, value_.updated)
    writer.name("error_code")
    errorCodeAdapter.toJson(writer, value_.errorCode)
    writer.name("error_msg")
    errorMsgAdapter.toJson(writer, value_.errorMsg)
    writer.endObject()
  }

  /**
   * 47 is the exact length: 21 for the prefix, 25 for the class name, 1 for the closing bracket.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("UpdateProfileNameResponse").append(')') }
}

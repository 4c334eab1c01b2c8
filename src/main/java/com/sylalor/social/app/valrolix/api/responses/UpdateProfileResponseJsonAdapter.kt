/*
 * Serialises UpdateProfileResponse as a JSON object with the keys updated, error_code and
 * error_msg, and parses it back. Parsing reads each known key through a dedicated delegate
 * adapter, clears the matching bit in a mask and skips any other key. A mask of -8 means all keys
 * were read and goes to the plain constructor. Any other mask goes to a cached constructor that
 * supplies the defaults.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateProfileResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateProfileResponse>() {
  /**
   * Order matters: selectName yields 0, 1 or 2 by position in this list.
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
  private var constructorRef: Constructor<UpdateProfileResponse>? = null

  override fun fromJson(reader: JsonReader): UpdateProfileResponse {
    var updated: Boolean? = false
    var errorCode: Int? = 0
    var errorMsg: String? = null
    // Bit 0 tracks updated, bit 1 errorCode and bit 2 errorMsg; a set bit means the key has not
    // been seen.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Null for updated or error_code throws here, whereas error_msg may be null; a duplicate
          // key just replaces the value.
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
      UpdateProfileResponse(
          updated = updated!!,
          errorCode = errorCode!!,
          errorMsg = errorMsg
      )
    } else {
      // Example: only error_code present clears bit 1, giving -3, so updated defaults to false and
      // errorMsg to null; the reflective lookup runs once and is then reused.
      val constructor = constructorRef ?:
          UpdateProfileResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      val instance = constructor.newInstance(updated, errorCode, errorMsg, mask0, null)
      instance
    }
  }

  override fun toJson(writer: JsonWriter, value_: UpdateProfileResponse?) {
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
   * 43 is the exact length: 21 prefix characters, 21 for the name, 1 bracket.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("UpdateProfileResponse").append(')') }
}

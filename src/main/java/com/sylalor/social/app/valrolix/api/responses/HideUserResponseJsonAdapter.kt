/*
 * Serializes HideUserResponse with Moshi. Reading collects updated, error_code and error_msg while
 * skipping any other key. Each key seen clears one bit of mask0, and the final mask chooses how
 * the object is built. A complete object uses the primary constructor. A partial one goes through
 * a cached reflective constructor that takes the mask and applies defaults. Writing emits the same
 * three keys in order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HideUserResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HideUserResponse>() {
  /**
   * The order of these names defines the numbers 0, 1 and 2 matched in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("updated", "error_code",
      "error_msg")

  private val updatedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "updated")

  private val errorCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "errorCode")

  private val errorMsgAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "errorMsg")

  @Volatile
  private var constructorRef: Constructor<HideUserResponse>? = null

  override fun fromJson(reader: JsonReader): HideUserResponse {
    var result: HideUserResponse? = null
    // Bit 0 is cleared for updated, bit 1 for error_code and bit 2 for error_msg. A bit still set
    // means that key was absent.
    var mask0 = -1
    reader.beginObject()
    var updated: Boolean? = false
    var errorCode: Int? = 0
    var errorMsg: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          updated = updatedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated", "updated",
              reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // A JSON null for error_code raises an unexpected-null error, because the property is a
          // non-null Int.
          errorCode = errorCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
              "error_code", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // An explicit JSON null for error_msg is stored and clears the bit, so it counts as
          // present.
          errorMsg = errorMsgAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffff8 only when all three keys were read. With error_code missing, the
    // mask is 0xfffffffa.
    if (mask0 == 0xfffffff8.toInt()) {
      result = HideUserResponse(
          updated = updated!!,
          errorCode = errorCode!!,
          errorMsg = errorMsg
      )
    } else {
      val localConstructor: Constructor<HideUserResponse>? = constructorRef
      val constructor: Constructor<HideUserResponse> =
          localConstructor ?: HideUserResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The arguments follow the parameter types looked up above: the three properties, then the
      // mask, then null for the marker.
      result = constructor.newInstance(updated, errorCode, errorMsg, mask0, null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: HideUserResponse?) {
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
   * 38 is the exact length: 21 + 16 + 1.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("HideUserResponse").append(')') }
}

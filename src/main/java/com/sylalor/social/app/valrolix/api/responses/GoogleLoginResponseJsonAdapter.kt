/*
 * Serializes GoogleLoginResponse with Moshi. fromJson reads updated, error_code and error_msg in
 * any order, skips unknown keys and tracks the keys it has seen in mask0. If all three keys were
 * seen, it calls the constructor directly. If any is missing, it calls a reflectively found
 * constructor that applies the Kotlin defaults. toJson always writes the three keys in a fixed
 * order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GoogleLoginResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GoogleLoginResponse>() {
  /**
   * The index of each name matches a branch of the when in fromJson.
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
  private var constructorRef: Constructor<GoogleLoginResponse>? = null

  override fun fromJson(reader: JsonReader): GoogleLoginResponse {
    var result: GoogleLoginResponse? = null
    var mask0 = -1
    reader.beginObject()
    // These initial values only satisfy the compiler. When a key is absent, the constructor's
    // default replaces them, because that key's mask bit is still set.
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
          // Both updated and error_code are non-null, so a JSON null for either throws instead of
          // falling back to the default.
          updated = updatedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated", "updated",
              reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          errorCode = errorCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
              "error_code", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          errorMsg = errorMsgAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
      }
    }
    reader.endObject()
    // Example: with only updated present, mask0 is -1 with bit 0 cleared, which is 0xfffffffe.
    // That is not 0xfffffff8, so the defaults constructor fills errorCode and errorMsg.
    if (mask0 == 0xfffffff8.toInt()) {
      result = GoogleLoginResponse(
          updated = updated!!,
          errorCode = errorCode!!,
          errorMsg = errorMsg
      )
    } else {
      val localConstructor: Constructor<GoogleLoginResponse>? = constructorRef
      // The result is cached in the volatile field, so later reads from any thread can reuse it
      // without another lookup.
      val constructor: Constructor<GoogleLoginResponse> =
          localConstructor ?: GoogleLoginResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      result = constructor.newInstance(updated, errorCode, errorMsg, mask0, null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: GoogleLoginResponse?) {
    if (value_ == null) {
      // A null value is rejected. Callers must wrap this adapter with nullSafe to write nulls.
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
   * The capacity is 21 for "GeneratedJsonAdapter(", plus 19 for the name, plus 1 for ")", which
   * gives 41.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GoogleLoginResponse").append(')') }
}

/*
 * Converts FacebookErrorResponse to and from a JSON object with the five keys message, type, code,
 * error_subcode and fbtrace_id through Moshi. Every property is nullable, so fromJson never
 * rejects a JSON null. It just stores the value and clears that key's bit in a mask. If all five
 * keys appeared, the primary constructor builds the object. Otherwise a cached reflective
 * default-argument constructor gets the mask and substitutes defaults for the missing keys. toJson
 * writes the five keys in a fixed order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FacebookErrorResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<FacebookErrorResponse>() {
  /**
   * selectName returns each key's index here, from 0 for message to 4 for fbtrace_id, and the when
   * branches in fromJson rely on that order. Other keys give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "type", "code",
      "error_subcode", "fbtrace_id")

  /**
   * One string adapter serves message, type and fbtrace_id alike.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  /**
   * The boxed Integer type lets this adapter yield null for a JSON null, unlike a primitive int
   * adapter. Both code and error_subcode use it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "code")

  @Volatile
  private var constructorRef: Constructor<FacebookErrorResponse>? = null

  /**
   * 43 is the 21-character prefix, 21 characters of class name and one closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("FacebookErrorResponse").append(')') }

  override fun fromJson(reader: JsonReader): FacebookErrorResponse {
    var message: String? = null
    var type: String? = null
    var code: Int? = null
    var errorSubcode: Int? = null
    var fbtraceId: String? = null
    // Each of the five keys clears one bit, from 0x1 to 0x10, so bits left set mark keys that were
    // absent.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          code = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          errorSubcode = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          fbtraceId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with its low five bits cleared, meaning every key was read.
    return if (mask == 0xffffffe0.toInt()) {
      FacebookErrorResponse(
        message = message,
        type = type,
        code = code,
        errorSubcode = errorSubcode,
        fbtraceId = fbtraceId
      )
    } else {
      // For example, {"code":5} leaves the mask at 0xfffffffb, so the other four properties take
      // their null defaults. The trailing null fills the marker parameter.
      val localConstructor: Constructor<FacebookErrorResponse> = this.constructorRef ?:
          FacebookErrorResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      localConstructor.newInstance(
          message,
          type,
          code,
          errorSubcode,
          fbtraceId,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: FacebookErrorResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("code")
    nullableIntAdapter.toJson(writer, value.code)
    writer.name("error_subcode")
    nullableIntAdapter.toJson(writer, value.errorSubcode)
    writer.name("fbtrace_id")
    nullableStringAdapter.toJson(writer, value.fbtraceId)
    writer.endObject()
  }
}

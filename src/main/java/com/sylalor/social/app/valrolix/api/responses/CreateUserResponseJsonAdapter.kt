/*
 * Maps CreateUserResponse to and from a JSON object with keys user_id, token, gender, error_code
 * and error_msg. fromJson fills locals from whichever keys appear and clears one mask bit per key.
 * It then uses the direct constructor if all five were present; otherwise it uses a reflective
 * default-argument constructor, cached in constructorRef, so that absent keys take their declared
 * defaults. toJson emits the five keys in fixed order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CreateUserResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreateUserResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "token", "gender",
      "error_code", "error_msg")

  private val userIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "userId")

  /**
   * A single nullable String adapter serves token, gender and error_msg.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val errorCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "errorCode")

  @Volatile
  private var constructorRef: Constructor<CreateUserResponse>? = null

  public override fun toString(): String =
      buildString(40) { append("GeneratedJsonAdapter(CreateUserResponse)") }

  public override fun fromJson(reader: JsonReader): CreateUserResponse {
    var userId: Long? = 0L
    var token: String? = null
    var gender: String? = null
    var errorCode: Int? = 0
    var errorMsg: String? = null
    // Bits 0 to 4 stand for userId, token, gender, errorCode and errorMsg, in that order.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Null is rejected for user_id and error_code but accepted for the three strings.
          userId = userIdAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("userId", "user_id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          token = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          gender = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          errorCode = errorCodeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("errorCode", "error_code", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          errorMsg = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // If a key repeats, the later value overwrites the earlier one, and clearing its bit
          // again changes nothing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has its five low bits clear, so every key was read.
    return if (mask0 == 0xffffffe0.toInt()) {
      CreateUserResponse(
      	userId = userId as Long,
      	token = token,
      	gender = gender,
      	errorCode = errorCode as Int,
      	errorMsg = errorMsg
      )
    } else {
      // Example: {"user_id":5,"token":"t"} leaves mask0 = 0xfffffffc. Bits 2 to 4 stay set, so
      // gender, errorCode and errorMsg take null, 0 and null.
      val localConstructor: Constructor<CreateUserResponse> =
          this.constructorRef ?:
          CreateUserResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
      	userId,
      	token,
      	gender,
      	errorCode,
      	errorMsg,
      	mask0,
      	null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CreateUserResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    userIdAdapter.toJson(writer, value_.userId)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("gender")
    stringAdapter.toJson(writer, value_.gender)
    writer.name("error_code")
    errorCodeAdapter.toJson(writer, value_.errorCode)
    writer.name("error_msg")
    stringAdapter.toJson(writer, value_.errorMsg)
    writer.endObject()
  }
}

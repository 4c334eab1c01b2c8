/*
 * Serializes LoginUserResponse with Moshi across six keys. fromJson matches user_id, token,
 * gender, verification_status, error_code and error_msg by index and skips other keys. Each key it
 * reads clears one bit of mask0. When all six were read, it calls the constructor directly.
 * Otherwise a reflective constructor receives the mask and supplies defaults for the absent ones.
 * toJson writes all six keys in declaration order. One String adapter is shared by the four string
 * properties.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginUserResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginUserResponse>() {
  /**
   * The positions 0 to 5 here must match the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "token", "gender",
      "verification_status", "error_code", "error_msg")

  private val userIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "userId")

  /**
   * This adapter is reused for token, gender, verificationStatus and errorMsg, because all four
   * are nullable strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "token")

  private val errorCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "errorCode")

  @Volatile
  private var constructorRef: Constructor<LoginUserResponse>? = null

  override fun fromJson(reader: JsonReader): LoginUserResponse {
    var result: LoginUserResponse? = null
    // The bits are 0x01 for user_id, 0x02 for token, 0x04 for gender, 0x08 for
    // verification_status, 0x10 for error_code and 0x20 for error_msg.
    var mask0 = -1
    reader.beginObject()
    var userId: Long? = 0L
    var token: String? = null
    var gender: String? = null
    var verificationStatus: String? = null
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
          // A JSON null for user_id throws, since userId is a non-null Long.
          userId = userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
              reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // An explicit JSON null is kept and still clears the bit, so the default is not applied.
          token = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          gender = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          verificationStatus = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          errorCode = errorCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
              "error_code", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          errorMsg = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 means all six low bits were cleared. If only token is missing, mask0 is
    // 0xffffffc2, bit 1 stays set and the defaults constructor supplies the token default.
    if (mask0 == 0xffffffc0.toInt()) {
      result = LoginUserResponse(
          userId = userId!!,
          token = token,
          gender = gender,
          verificationStatus = verificationStatus,
          errorCode = errorCode!!,
          errorMsg = errorMsg
      )
    } else {
      val localConstructor: Constructor<LoginUserResponse>? = constructorRef
      // The parameter list is the six property types in order, then the Int mask, then the marker.
      // It must match the class's generated defaults constructor, or the lookup fails.
      val constructor: Constructor<LoginUserResponse> =
          localConstructor ?: LoginUserResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it }
      // null fills the marker parameter, and mask0 tells the constructor which arguments to
      // replace with defaults.
      result = constructor.newInstance(userId, token, gender, verificationStatus, errorCode, errorMsg,
          mask0, null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: LoginUserResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the constructor parameters. Every key is written even
    // when its value is null.
    writer.beginObject()
    writer.name("user_id")
    userIdAdapter.toJson(writer, value_.userId)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("gender")
    stringAdapter.toJson(writer, value_.gender)
    writer.name("verification_status")
    stringAdapter.toJson(writer, value_.verificationStatus)
    writer.name("error_code")
    errorCodeAdapter.toJson(writer, value_.errorCode)
    writer.name("error_msg")
    stringAdapter.toJson(writer, value_.errorMsg)
    writer.endObject()
  }

  /**
   * 39 equals 21 for the prefix, 17 for the name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LoginUserResponse").append(')') }
}

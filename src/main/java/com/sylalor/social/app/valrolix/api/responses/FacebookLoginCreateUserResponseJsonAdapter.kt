/*
 * Reads and writes FacebookLoginCreateUserResponse as a JSON object with the keys user_id, token,
 * gender, error_code and error_msg through Moshi. fromJson takes the keys in any order and reads
 * each value with a long, int or nullable-string adapter. It clears one bit of a mask per key
 * seen. A JSON null for user_id or error_code throws, while the three string keys accept null.
 * Once all five keys appear, the primary constructor is used. Otherwise a cached reflective
 * default-argument constructor receives the mask and fills in defaults. toJson writes all five
 * keys in a fixed order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FacebookLoginCreateUserResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<FacebookLoginCreateUserResponse>() {
  /**
   * The key positions 0 to 4 are the selectName results that the when branches in fromJson match.
   * Unknown keys return -1 and are skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "token", "gender",
      "error_code", "error_msg")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "userId")

  /**
   * Shared by token, gender and error_msg. The "token" argument is only the label passed to
   * moshi.adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "errorCode")

  @Volatile
  private var constructorRef: Constructor<FacebookLoginCreateUserResponse>? = null

  /**
   * 53 is the 21-character prefix plus the 31-character class name plus one closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("FacebookLoginCreateUserResponse").append(')') }

  override fun fromJson(reader: JsonReader): FacebookLoginCreateUserResponse {
    var userId: Long? = 0L
    var token: String? = null
    var gender: String? = null
    var errorCode: Int? = 0
    var errorMsg: String? = null
    // Bits 0 to 4 stand for user_id, token, gender, error_code and error_msg in that order, and a
    // bit still set at the end marks a missing key.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          userId = longAdapter.fromJson(reader)
          if (userId == null) {
            // A non-null Long property cannot take a JSON null, so this throws instead of keeping
            // the 0 default.
            throw Util.unexpectedNull("userId", "user_id", reader)
          }
          mask = mask and 0x1.inv()
        }
        1 -> {
          token = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          gender = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          errorCode = intAdapter.fromJson(reader)
          if (errorCode == null) {
            // As with user_id, a JSON null for error_code throws rather than defaulting to 0.
            throw Util.unexpectedNull("errorCode", "error_code", reader)
          }
          mask = mask and 0x8.inv()
        }
        4 -> {
          errorMsg = nullableStringAdapter.fromJson(reader)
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
    // 0xffffffe0 means the low five bits were all cleared, so every key was present and no default
    // is needed.
    return if (mask == 0xffffffe0.toInt()) {
      FacebookLoginCreateUserResponse(
        userId = userId!!,
        token = token,
        gender = gender,
        errorCode = errorCode!!,
        errorMsg = errorMsg
      )
    } else {
      // For example, {"user_id":42,"token":"t"} leaves the mask at 0xfffffffc, so gender and
      // errorMsg become null and errorCode becomes 0. The trailing null fills the marker
      // parameter.
      val localConstructor: Constructor<FacebookLoginCreateUserResponse> = this.constructorRef ?:
          FacebookLoginCreateUserResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      localConstructor.newInstance(
          userId,
          token,
          gender,
          errorCode,
          errorMsg,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: FacebookLoginCreateUserResponse?) {
    // The adapter itself rejects a null object, so a nullable value needs the nullSafe wrapper
    // named in the message.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    longAdapter.toJson(writer, value.userId)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value.token)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value.gender)
    writer.name("error_code")
    intAdapter.toJson(writer, value.errorCode)
    writer.name("error_msg")
    nullableStringAdapter.toJson(writer, value.errorMsg)
    writer.endObject()
  }
}

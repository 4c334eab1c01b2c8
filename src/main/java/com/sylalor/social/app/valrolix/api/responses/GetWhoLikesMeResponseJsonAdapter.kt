/*
 * Serializes GetWhoLikesMeResponse with Moshi, mapping JSON keys users, error_code and error_msg
 * onto the matching properties. fromJson reads keys in any order, skips unknown ones and notes
 * which keys appeared in a bit mask. That mask picks either the plain constructor or a cached
 * reflective one that fills absent properties with their declared defaults. toJson writes all
 * three keys back in a fixed order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetWhoLikesMeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetWhoLikesMeResponse>() {
  /**
   * The position of each name is the case number that selectName returns below, so the names and
   * the when branches must stay in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("users", "error_code", "error_msg")

  private val usersAdapter: JsonAdapter<List<GetWhoLikesMeLikeUserResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetWhoLikesMeLikeUserResponse::class.java), emptySet(), "users")

  private val errorCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "errorCode")

  private val errorMsgAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "errorMsg")

  @Volatile
  private var constructorRef: Constructor<GetWhoLikesMeResponse>? = null

  override fun fromJson(reader: JsonReader): GetWhoLikesMeResponse {
    var result: GetWhoLikesMeResponse? = null
    // Every bit starts set, and each key that is read clears its own bit: bit 0 for users, bit 1
    // for error_code and bit 2 for error_msg.
    var mask0 = -1
    reader.beginObject()
    var users: List<GetWhoLikesMeLikeUserResponse>? = null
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
          users = usersAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // An explicit JSON null throws here, because errorCode cannot hold null.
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
    // All three low bits cleared (0xfffffff8) means every key was present. If error_msg is absent,
    // mask0 stays 0xfffffffc and the code takes the reflective path.
    if (mask0 == 0xfffffff8.toInt()) {
      result = GetWhoLikesMeResponse(
          users = users,
          errorCode = errorCode!!,
          errorMsg = errorMsg
      )
    } else {
      val localConstructor: Constructor<GetWhoLikesMeResponse>? = constructorRef
      // The looked-up constructor takes the mask and a marker argument; it uses the default for
      // each property whose bit is still set. Concurrent first calls may each look it up.
      val constructor: Constructor<GetWhoLikesMeResponse> =
          localConstructor ?: GetWhoLikesMeResponse::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      result = constructor.newInstance(users, errorCode, errorMsg, mask0, null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: GetWhoLikesMeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("users")
    usersAdapter.toJson(writer, value_.users)
    writer.name("error_code")
    errorCodeAdapter.toJson(writer, value_.errorCode)
    writer.name("error_msg")
    errorMsgAdapter.toJson(writer, value_.errorMsg)
    writer.endObject()
  }

  /**
   * The capacity is the exact length of the result: 21 + 21 + 1 = 43.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("GetWhoLikesMeResponse").append(')') }
}

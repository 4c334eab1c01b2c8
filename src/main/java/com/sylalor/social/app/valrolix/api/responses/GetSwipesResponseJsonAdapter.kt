/*
 * Converts GetSwipesResponse to and from JSON with Moshi, using the keys users, error_code and
 * error_msg. fromJson reads the object and clears bit i of mask0 for each key at options index i.
 * When all three keys are present, the constructor is called directly. When any key is missing,
 * the cached synthetic defaults constructor fills the gaps with null, 0 or null. toJson writes the
 * three keys back in order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetSwipesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetSwipesResponse>() {
  /**
   * selectName returns 0, 1 or 2 by position in this list, which the when branches and mask bits
   * rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("users", "error_code",
      "error_msg")

  private val usersAdapter: JsonAdapter<List<GetSwipeSwipeUserResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetSwipeSwipeUserResponse::class.java), emptySet(), "users")

  /**
   * The primitive Int type means a JSON null error_code is rejected rather than read as null.
   */
  private val errorCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "errorCode")

  private val errorMsgAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "errorMsg")

  /**
   * Filled lazily by the first response that lacks a key and reused for every later one.
   */
  @Volatile
  private var cachedConstructor: Constructor<GetSwipesResponse>? = null

  override fun fromJson(reader: JsonReader): GetSwipesResponse {
    var users: List<GetSwipeSwipeUserResponse>? = null
    // The 0 only keeps errorCode!! from failing; when error_code is absent, bit 1 stays set and
    // the declared default of 0 applies.
    var errorCode: Int? = 0
    var errorMsg: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          users = usersAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit null error_code aborts the parse with an exception naming both errorCode
          // and error_code.
          errorCode = errorCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
              "error_code", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          errorMsg = errorMsgAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0–2 are all cleared. For example, {"users":[]} leaves 0xfffffffe, so
    // the reflective path runs and errorCode and errorMsg become 0 and null.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      GetSwipesResponse(
        users = users,
        errorCode = errorCode!!,
        errorMsg = errorMsg
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
      @Suppress("UNCHECKED_CAST", "RedundantCast", "UNCHECKED_CAST")
      val localConstructor = cachedConstructor ?: run {
        // The types are List, int and String in constructor order, followed by the int bitmask and
        // the marker; they must match the class exactly.
        val constructor = GetSwipesResponse::class.java.getDeclaredConstructor(
            List::class.java, Int::class.javaPrimitiveType, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.cachedConstructor = constructor
        constructor
      }
      // Passes mask0 as the bitmask and null for the marker parameter.
      localConstructor.newInstance(
          users,
          errorCode,
          errorMsg,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetSwipesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The keys are written in a fixed order. Null users or error_msg values are handled according
    // to the writer's serializeNulls setting.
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
   * 39 is the exact length of "GeneratedJsonAdapter(GetSwipesResponse)".
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("GetSwipesResponse").append(')') }
}

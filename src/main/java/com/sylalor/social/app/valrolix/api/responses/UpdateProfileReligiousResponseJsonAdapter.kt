/*
 * Maps UpdateProfileReligiousResponse to and from a JSON object with the keys updated, error_code
 * and error_msg. While reading, each known key goes to its own delegate adapter and clears one bit
 * in a mask, and unknown keys are skipped. At the end the mask selects the path. A fully cleared
 * mask uses the direct constructor, and any remaining bit routes through the defaults constructor,
 * which is cached after its first lookup.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateProfileReligiousResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateProfileReligiousResponse>() {
  /**
   * The index that selectName returns for a key is its position here, and the branches below rely
   * on it.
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
  private var constructorRef: Constructor<UpdateProfileReligiousResponse>? = null

  override fun fromJson(reader: JsonReader): UpdateProfileReligiousResponse {
    var updated: Boolean? = false
    var errorCode: Int? = 0
    var errorMsg: String? = null
    // Starts with all bits set; after reading updated, error_code and error_msg only bits 0 to 2
    // are cleared, giving -8.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for updated or error_code throws, while error_msg accepts null.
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
      UpdateProfileReligiousResponse(
          updated = updated!!,
          errorCode = errorCode!!,
          errorMsg = errorMsg
      )
    } else {
      // Example: an empty object leaves the mask at -1, so all three fields take their defaults
      // false, 0 and null; the placeholder locals passed alongside are ignored for those set bits.
      val constructor = constructorRef ?:
          UpdateProfileReligiousResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      val instance = constructor.newInstance(updated, errorCode, errorMsg, mask0, null)
      instance
    }
  }

  override fun toJson(writer: JsonWriter, value_: UpdateProfileReligiousResponse?) {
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
   * 52 is exact: 21 for the prefix, 30 for the class name and 1 for the bracket.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("UpdateProfileReligiousResponse").append(')') }
}

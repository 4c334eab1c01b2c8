/*
 * Converts UpdateProfileProfessionResponse to and from a JSON object with the keys updated,
 * error_code and error_msg. fromJson reads the object in one pass, hands each recognised key to
 * its delegate adapter and records it by clearing a bit in a mask. If every key was seen, the
 * ordinary constructor builds the result. If any key was missing, a reflectively found constructor
 * receives the mask and fills the missing fields from the declared defaults.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateProfileProfessionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateProfileProfessionResponse>() {
  /**
   * The when branches below match on these indexes, so reordering the names would swap fields.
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
  private var constructorRef: Constructor<UpdateProfileProfessionResponse>? = null

  override fun fromJson(reader: JsonReader): UpdateProfileProfessionResponse {
    var updated: Boolean? = false
    var errorCode: Int? = 0
    var errorMsg: String? = null
    // Bits 0, 1 and 2 stand for updated, errorCode and errorMsg; each stays set until its key is
    // read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here or for error_code throws via unexpectedNull; only error_msg may be
          // null.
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
      UpdateProfileProfessionResponse(
          updated = updated!!,
          errorCode = errorCode!!,
          errorMsg = errorMsg
      )
    } else {
      // Example: updated and error_code present gives -1 with bits 0 and 1 cleared, which is -4;
      // bit 2 stays set, so errorMsg takes its default null. The constructor is stored in the
      // volatile field for reuse.
      val constructor = constructorRef ?:
          UpdateProfileProfessionResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      val instance = constructor.newInstance(updated, errorCode, errorMsg, mask0, null)
      instance
    }
  }

  override fun toJson(writer: JsonWriter, value_: UpdateProfileProfessionResponse?) {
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
   * 53 matches the string length: 21 prefix characters, 31 for the class name, 1 bracket.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("UpdateProfileProfessionResponse").append(')') }
}

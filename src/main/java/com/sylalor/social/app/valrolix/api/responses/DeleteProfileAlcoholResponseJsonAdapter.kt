/*
 * Parses and writes DeleteProfileAlcoholResponse as a JSON object holding deleted, error_code and
 * error_msg. fromJson walks the object once, storing values and clearing a bit in mask0 for each
 * recognised key. When all three bits are cleared it calls the constructor directly; otherwise it
 * calls Kotlin's default-argument constructor through reflection, looked up once and kept in
 * constructorRef. toJson always writes the keys in the same sequence.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DeleteProfileAlcoholResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeleteProfileAlcoholResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deleted", "error_code",
      "error_msg")

  private val deletedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "deleted")

  private val errorCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "errorCode")

  private val errorMsgAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "errorMsg")

  @Volatile
  private var constructorRef: Constructor<DeleteProfileAlcoholResponse>? = null

  public override fun toString(): String =
      buildString(50) { append("GeneratedJsonAdapter(DeleteProfileAlcoholResponse)") }

  public override fun fromJson(reader: JsonReader): DeleteProfileAlcoholResponse {
    var deleted: Boolean? = false
    var errorCode: Int? = 0
    var errorMsg: String? = null
    // Bit 0 maps to deleted, bit 1 to errorCode and bit 2 to errorMsg.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Both deleted and error_code refuse JSON null; only error_msg may be null.
          deleted = deletedAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("deleted", "deleted", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          errorCode = errorCodeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("errorCode", "error_code", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          errorMsg = errorMsgAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unrecognised names are dropped with their values rather than causing an error.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only when all three keys were read does mask0 reach 0xfffffff8.
    return if (mask0 == 0xfffffff8.toInt()) {
      DeleteProfileAlcoholResponse(
      	deleted = deleted as Boolean,
      	errorCode = errorCode as Int,
      	errorMsg = errorMsg
      )
    } else {
      // For an empty object, mask0 stays -1, every bit asks for a default, and the result is
      // deleted = false, errorCode = 0, errorMsg = null.
      val localConstructor: Constructor<DeleteProfileAlcoholResponse> =
          this.constructorRef ?:
          DeleteProfileAlcoholResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
      	deleted,
      	errorCode,
      	errorMsg,
      	mask0,
      	null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DeleteProfileAlcoholResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deleted")
    deletedAdapter.toJson(writer, value_.deleted)
    writer.name("error_code")
    errorCodeAdapter.toJson(writer, value_.errorCode)
    writer.name("error_msg")
    errorMsgAdapter.toJson(writer, value_.errorMsg)
    writer.endObject()
  }
}

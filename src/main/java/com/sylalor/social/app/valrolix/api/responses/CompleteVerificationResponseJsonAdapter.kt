/*
 * Reads and writes CompleteVerificationResponse as a JSON object with keys completed, error_code
 * and error_msg, passing each value to the Moshi adapter for its type. fromJson records which keys
 * it has seen in a bitmask. When all three keys arrived it uses the plain constructor; otherwise
 * it uses a cached reflective constructor that fills in the Kotlin defaults for the missing ones.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CompleteVerificationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CompleteVerificationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("completed", "error_code",
      "error_msg")

  private val completedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "completed")

  private val errorCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "errorCode")

  private val errorMsgAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "errorMsg")

  @Volatile
  private var constructorRef: Constructor<CompleteVerificationResponse>? = null

  public override fun toString(): String =
      buildString(50) { append("GeneratedJsonAdapter(CompleteVerificationResponse)") }

  public override fun fromJson(reader: JsonReader): CompleteVerificationResponse {
    var completed: Boolean? = false
    var errorCode: Int? = 0
    var errorMsg: String? = null
    // Starts with every bit set: bit 0 tracks completed, bit 1 errorCode and bit 2 errorMsg, and a
    // cleared bit means that key was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for completed raises an exception rather than falling back to false.
          completed = completedAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("completed", "completed", reader)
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
          // Unknown keys are skipped, both name and value, so extra fields from the server do not
          // break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, which means every key arrived.
    return if (mask0 == 0xfffffff8.toInt()) {
      CompleteVerificationResponse(
      	completed = completed as Boolean,
      	errorCode = errorCode as Int,
      	errorMsg = errorMsg
      )
    } else {
      // Kotlin's default-argument constructor takes the mask as an extra Int, and each set bit
      // selects the declared default; for example, {"completed":true} leaves mask0 = 0xfffffffe,
      // so errorCode becomes 0 and errorMsg null.
      val localConstructor: Constructor<CompleteVerificationResponse> =
          this.constructorRef ?:
          CompleteVerificationResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
      	completed,
      	errorCode,
      	errorMsg,
      	mask0,
      	null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CompleteVerificationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("completed")
    completedAdapter.toJson(writer, value_.completed)
    writer.name("error_code")
    errorCodeAdapter.toJson(writer, value_.errorCode)
    writer.name("error_msg")
    errorMsgAdapter.toJson(writer, value_.errorMsg)
    writer.endObject()
  }
}

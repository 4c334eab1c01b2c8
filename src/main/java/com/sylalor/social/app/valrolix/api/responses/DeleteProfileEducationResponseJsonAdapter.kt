/*
 * Reads and writes DeleteProfileEducationResponse as a JSON object holding deleted, error_code and
 * error_msg. fromJson matches each key against a fixed option list and tracks the keys it has seen
 * in a bit mask. When nothing is missing, the plain constructor runs. When any key is missing, a
 * cached reflective call to Kotlin's default-argument constructor lets the class supply the
 * defaults. toJson emits the same three keys in order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeleteProfileEducationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeleteProfileEducationResponse>() {
  /**
   * Position in this list is what selectName returns: deleted is 0, error_code 1, error_msg 2; any
   * other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deleted", "error_code",
      "error_msg")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "deleted")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "errorCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "errorMsg")

  /**
   * Looked up only when a read lacks some key, then kept; volatile so other threads see the stored
   * reference.
   */
  @Volatile
  private var constructorRef: Constructor<DeleteProfileEducationResponse>? = null

  /**
   * 52 matches the output length exactly: 21 characters before the name, 30 for
   * DeleteProfileEducationResponse and one for the parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("DeleteProfileEducationResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): DeleteProfileEducationResponse {
    var deleted: Boolean? = false
    var errorCode: Int? = 0
    var errorMsg: String? = null
    // Starts as all ones; bit 0 tracks deleted, bit 1 error_code and bit 2 error_msg, and a set
    // bit means that parameter takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          deleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted",
              "deleted", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A null error_code fails with a data exception naming both the property and the JSON
          // key.
          errorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
              "error_code", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit null is allowed for this key alone and still counts as present.
          errorMsg = stringAdapter.fromJson(reader)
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
    // Equal only when all three low bits were cleared. A body with deleted and error_code but no
    // error_msg gives 0xfffffffb, so the reflective branch builds the object.
    return if (mask0 == 0xfffffff8.toInt()) {
      DeleteProfileEducationResponse(
          deleted = deleted!!,
          errorCode = errorCode!!,
          errorMsg = errorMsg
      )
    } else {
      val localConstructor: Constructor<DeleteProfileEducationResponse> = this.constructorRef ?:
          DeleteProfileEducationResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java,  Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Kotlin's default-argument constructor reads the mask to choose which arguments to replace
      // with defaults; the final null fills its marker parameter.
      localConstructor.newInstance(
          deleted,
          errorCode,
          errorMsg,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: DeleteProfileEducationResponse?) {
    // Null input is rejected, so callers that may pass null need the nullSafe() wrapper on this
    // adapter.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deleted")
    booleanAdapter.toJson(writer, value.deleted)
    writer.name("error_code")
    intAdapter.toJson(writer, value.errorCode)
    writer.name("error_msg")
    stringAdapter.toJson(writer, value.errorMsg)
    writer.endObject()
  }
}

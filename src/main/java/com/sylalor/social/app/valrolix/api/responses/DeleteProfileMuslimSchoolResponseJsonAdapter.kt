/*
 * Converts DeleteProfileMuslimSchoolResponse to and from JSON. Reading matches names against a
 * fixed option list, hands each value to a per-type adapter and tracks which keys appeared in a
 * bit mask; if all three appeared it calls the constructor directly, otherwise the Kotlin
 * default-argument constructor fills missing keys with the class defaults. Writing always emits
 * all three keys in the same order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DeleteProfileMuslimSchoolResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeleteProfileMuslimSchoolResponse>() {
  /**
   * Capacity 55 is the exact length: 21 characters of prefix, 33 of class name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(55) {
       append("GeneratedJsonAdapter(").append("DeleteProfileMuslimSchoolResponse").append(')')
   }

  private val options: JsonReader.Options = JsonReader.Options.of("deleted", "error_code",
      "error_msg")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "deleted")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "errorCode")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "errorMsg")

  // Cached synthetic constructor used when some fields are missing and defaults apply
  @Volatile
  private var constructorRef: Constructor<DeleteProfileMuslimSchoolResponse>? = null

  public override fun fromJson(reader: JsonReader): DeleteProfileMuslimSchoolResponse {
    var deleted: Boolean? = false
    var errorCode: Int? = 0
    var errorMsg: String? = null
    // Every bit starts set; reading deleted, error_code or error_msg clears bit 0, 1 or 2, and a
    // bit still set means use the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws instead of defaulting; a repeated key overwrites the earlier
          // value.
          deleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted",
              "deleted", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          errorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
              "error_code", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit null still clears bit 2, so it is kept, not defaulted.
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
    // Example: {"error_code":3} leaves 0xfffffffd, so the else branch runs and deleted and
    // errorMsg get false and null.
    return if (mask0 == 0xfffffff8.toInt()) {
      DeleteProfileMuslimSchoolResponse(
        deleted = deleted as Boolean,
        errorCode = errorCode as Int,
        errorMsg = errorMsg
      )
    } else {
      // Looked up once, then reused; it takes the three values, the mask and a marker slot passed
      // as null.
      val localConstructor: Constructor<DeleteProfileMuslimSchoolResponse> = this.constructorRef ?:
          DeleteProfileMuslimSchoolResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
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

  public override fun toJson(writer: JsonWriter, value: DeleteProfileMuslimSchoolResponse?) {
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

/*
 * Converts DeleteProfileResponse to and from a JSON object with the keys deleted, error_code and
 * error_msg through Moshi. fromJson accepts keys in any order. It matches them against the options
 * table, passes each value to a per-type adapter and records the keys it saw in a bit mask. If
 * every key was present, the primary constructor is called directly. Otherwise a cached reflective
 * default-argument constructor gets the mask, so missing properties take their declared defaults.
 * toJson writes the three keys in a fixed order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeleteProfileResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeleteProfileResponse>() {
  /**
   * The index order must match the when branches in fromJson: deleted is 0, error_code is 1 and
   * error_msg is 2. selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deleted", "error_code",
      "error_msg")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "deleted")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "errorCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorMsg")

  @Volatile
  private var constructorRef: Constructor<DeleteProfileResponse>? = null

  /**
   * The capacity is 43: 21 characters for the prefix, 21 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("DeleteProfileResponse").append(')') }

  override fun fromJson(reader: JsonReader): DeleteProfileResponse {
    var deleted: Boolean? = false
    var errorCode: Int? = 0
    var errorMsg: String? = null
    // Every bit starts set and each key read clears its own bit, so a bit that is still set marks
    // a property absent from the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          deleted = booleanAdapter.fromJson(reader)
          if (deleted == null) {
            // An explicit JSON null for this non-null property throws here instead of falling back
            // to the default.
            throw Util.unexpectedNull("deleted", "deleted", reader)
          }
          mask = mask and 0x1.inv()
        }
        1 -> {
          errorCode = intAdapter.fromJson(reader)
          if (errorCode == null) {
            throw Util.unexpectedNull("errorCode", "error_code", reader)
          }
          mask = mask and 0x2.inv()
        }
        2 -> {
          errorMsg = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with its low three bits cleared, which means all three keys were read.
    return if (mask == 0xfffffff8.toInt()) {
      DeleteProfileResponse(
        deleted = deleted!!,
        errorCode = errorCode!!,
        errorMsg = errorMsg
      )
    } else {
      // For example, {"deleted":true} leaves the mask at 0xfffffffe, so bits 1 and 2 make the
      // default constructor use errorCode 0 and errorMsg null. The trailing null fills the marker
      // parameter.
      val localConstructor: Constructor<DeleteProfileResponse> = this.constructorRef ?:
          DeleteProfileResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          deleted,
          errorCode,
          errorMsg,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: DeleteProfileResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deleted")
    booleanAdapter.toJson(writer, value.deleted)
    writer.name("error_code")
    intAdapter.toJson(writer, value.errorCode)
    writer.name("error_msg")
    nullableStringAdapter.toJson(writer, value.errorMsg)
    writer.endObject()
  }
}

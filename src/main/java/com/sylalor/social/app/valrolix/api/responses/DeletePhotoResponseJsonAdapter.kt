/*
 * Serializes DeletePhotoResponse to and from a JSON object with keys deleted, error_code and
 * error_msg, using one Moshi adapter per field type. While reading, each key clears a bit in
 * mask0. A full set of keys goes to the ordinary constructor, while any gap routes through a
 * reflective constructor, cached in constructorRef, that substitutes the declared defaults.
 * Writing emits all three keys in order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DeletePhotoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeletePhotoResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deleted", "error_code",
      "error_msg")

  private val deletedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "deleted")

  private val errorCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "errorCode")

  private val errorMsgAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "errorMsg")

  @Volatile
  private var constructorRef: Constructor<DeletePhotoResponse>? = null

  public override fun toString(): String =
      buildString(41) { append("GeneratedJsonAdapter(DeletePhotoResponse)") }

  public override fun fromJson(reader: JsonReader): DeletePhotoResponse {
    var deleted: Boolean? = false
    var errorCode: Int? = 0
    var errorMsg: String? = null
    // Bit 0 is deleted, bit 1 errorCode and bit 2 errorMsg; a bit stays set while its key is
    // unseen.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null deleted value throws instead of defaulting to false.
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
          // Keys outside options return -1 and are discarded together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality with 0xfffffff8 means bits 0 to 2 were all cleared.
    return if (mask0 == 0xfffffff8.toInt()) {
      DeletePhotoResponse(
      	deleted = deleted as Boolean,
      	errorCode = errorCode as Int,
      	errorMsg = errorMsg
      )
    } else {
      // The remaining set bits tell the default-argument constructor which parameters to replace;
      // for example, {"error_code":3} gives mask0 = 0xfffffffd, so deleted becomes false and
      // errorMsg null.
      val localConstructor: Constructor<DeletePhotoResponse> =
          this.constructorRef ?:
          DeletePhotoResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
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

  public override fun toJson(writer: JsonWriter, value_: DeletePhotoResponse?) {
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

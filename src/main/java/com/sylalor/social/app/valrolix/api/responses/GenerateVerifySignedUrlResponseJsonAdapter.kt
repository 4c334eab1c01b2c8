/*
 * Reads and writes GenerateVerifySignedUrlResponse as a JSON object with the keys signed_url,
 * photo_url, error_code and error_msg. fromJson reads each known key into a local and records in a
 * bitmask which keys arrived. It then builds the object through the primary constructor when all
 * keys are present, or else through a cached Kotlin defaults constructor. toJson writes the four
 * keys back in a fixed order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenerateVerifySignedUrlResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenerateVerifySignedUrlResponse>() {
  /**
   * The key order sets the indices that selectName returns, from 0 for signed_url to 3 for
   * error_msg.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("signed_url", "photo_url",
      "error_code", "error_msg")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "signedUrl")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorCode")

  @Volatile
  private var constructorRef: Constructor<GenerateVerifySignedUrlResponse>? = null

  /**
   * The capacity of 53 is the 21 + 31 + 1 characters appended below.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(")
      append("GenerateVerifySignedUrlResponse")
      append(')')
    }

  override fun fromJson(reader: JsonReader): GenerateVerifySignedUrlResponse {
    var signedUrl: String? = null
    var photoUrl: String? = null
    var errorCode: Int? = 0
    var errorMsg: String? = null
    // Starting at -1 sets every bit, and each key read clears its own bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          signedUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          photoUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A JSON null here throws instead of becoming 0, because errorCode is a non-null Int.
          errorCode = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("errorCode", "error_code", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          errorMsg = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffff0.toInt()) {
      GenerateVerifySignedUrlResponse(
        signedUrl = signedUrl,
        photoUrl = photoUrl,
        errorCode = errorCode!!,
        errorMsg = errorMsg
      )
    } else {
      // Bits that are still set tell this constructor which parameters take their defaults: with
      // only error_code present, mask0 is 0xfffffffb, so all three strings become null.
      val localConstructor: Constructor<GenerateVerifySignedUrlResponse> =
          this.constructorRef ?: GenerateVerifySignedUrlResponse::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Int::class.java, String::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          signedUrl,
          photoUrl,
          errorCode,
          errorMsg,
          mask0,
          null
      )
    }
  }

  /**
   * Null input throws, so wrap the adapter with nullSafe() to write nullable values.
   */
  override fun toJson(writer: JsonWriter, value_: GenerateVerifySignedUrlResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("signed_url")
    stringAdapter.toJson(writer, value_.signedUrl)
    writer.name("photo_url")
    stringAdapter.toJson(writer, value_.photoUrl)
    writer.name("error_code")
    intAdapter.toJson(writer, value_.errorCode)
    writer.name("error_msg")
    stringAdapter.toJson(writer, value_.errorMsg)
    writer.endObject()
  }
}

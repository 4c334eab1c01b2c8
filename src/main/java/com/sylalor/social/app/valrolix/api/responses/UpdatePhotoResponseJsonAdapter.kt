/*
 * Converts UpdatePhotoResponse to and from JSON with Moshi. Four delegate adapters are resolved up
 * front, one per distinct field type and nullability, and the error fields share the Int and
 * nullable String ones. fromJson reads keys in any order into locals preset to the class defaults
 * and constructs the object after the closing brace; toJson writes all six keys in declaration
 * order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UpdatePhotoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpdatePhotoResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("photo_id", "photo_position", "photo_url",
      "verified", "error_code", "error_msg")

  private val photoIdAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, setOf(), "photoId")

  private val photoPositionAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, setOf(),
      "photoPosition")

  private val photoUrlAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, setOf(),
      "photoUrl")

  private val verifiedAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, setOf(),
      "verified")

  override fun fromJson(reader: JsonReader): UpdatePhotoResponse {
    // Each local mirrors a constructor default, so input {"photo_id": 7} yields photoId 7,
    // photoPosition 0, photoUrl null, verified "u" and errorCode 0.
    var photoId: Long? = 0L
    var photoPosition: Int? = 0
    var photoUrl: String? = null
    var verified: String? = "u"
    var errorCode: Int? = 0
    var errorMsg: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Non-null fields reject an explicit JSON null through Util.unexpectedNull; only photo_url
        // and error_msg accept null.
        0 -> photoId = photoIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photoId", "photo_id",
            reader)
        1 -> photoPosition = photoPositionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photoPosition",
            "photo_position", reader)
        2 -> photoUrl = photoUrlAdapter.fromJson(reader)
        3 -> verified = verifiedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verified", "verified",
            reader)
        // error_code is read with the photoPosition adapter, which works because both are non-null
        // Int; the error still names errorCode so messages point at the right property.
        4 -> errorCode = photoPositionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("errorCode", "error_code", reader)
        5 -> errorMsg = photoUrlAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The !! only narrows the local types; none of these locals can be null here, since each
    // starts non-null and is assigned only non-null values.
    return UpdatePhotoResponse(
        photoId = photoId!!,
        photoPosition = photoPosition!!,
        photoUrl = photoUrl,
        verified = verified!!,
        errorCode = errorCode!!,
        errorMsg = errorMsg
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdatePhotoResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("photo_id")
    photoIdAdapter.toJson(writer, value.photoId)
    writer.name("photo_position")
    photoPositionAdapter.toJson(writer, value.photoPosition)
    writer.name("photo_url")
    photoUrlAdapter.toJson(writer, value.photoUrl)
    writer.name("verified")
    verifiedAdapter.toJson(writer, value.verified)
    writer.name("error_code")
    photoPositionAdapter.toJson(writer, value.errorCode)
    writer.name("error_msg")
    photoUrlAdapter.toJson(writer, value.errorMsg)
    writer.endObject()
  }

  /**
   * Capacity 41 matches the output length: 21 for the prefix, 19 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UpdatePhotoResponse").append(')')
   }
}

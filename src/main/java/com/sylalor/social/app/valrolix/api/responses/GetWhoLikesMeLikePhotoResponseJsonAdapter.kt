/*
 * Reads and writes the photo entry as a JSON object with the keys photo_id, photo_url and
 * photo_position. fromJson clears one bit of mask0 for each key it meets. If all three keys
 * appeared, it calls the primary constructor. Otherwise it looks up the defaults constructor by
 * reflection, caches it in constructorRef, and passes it mask0 so that absent fields take their
 * declared defaults. toJson always writes the three keys in the same order that options lists
 * them.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetWhoLikesMeLikePhotoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetWhoLikesMeLikePhotoResponse>() {
  /**
   * The index of each name here is the number matched by the when branches in fromJson, so
   * reordering this list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("photo_id", "photo_url",
      "photo_position")

  private val photoIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "photoId")

  private val photoUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "photoUrl")

  private val photoPositionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "photoPosition")

  /**
   * The constructor is found on the first decode that lacks a field and is reused after that; two
   * threads racing here would both look up the same constructor, so either result is fine to keep.
   */
  @Volatile
  private var constructorRef: Constructor<GetWhoLikesMeLikePhotoResponse>? = null

  override fun fromJson(reader: JsonReader): GetWhoLikesMeLikePhotoResponse {
    // The 0L and 0 are only placeholders for when the key is absent: the defaults constructor then
    // sees that field's mask bit still set and substitutes the declared default.
    var photoId: Long? = 0L
    var photoUrl: String? = null
    var photoPosition: Int? = 0
    // Each bit cleared here marks a field that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for photo_id throws rather than falling back to a default; only
          // an absent key uses the default.
          photoId = photoIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photoId",
              "photo_id", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // photo_url accepts JSON null and stores it as is.
          photoUrl = photoUrlAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          photoPosition = photoPositionAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("photoPosition", "photo_position", reader)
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
    // -1 with bits 1, 2 and 4 cleared is -8. If only photo_id arrived, mask0 is -2 and the
    // reflective path is taken.
    if (mask0 == -8) {
      // Every field was present, so the primary constructor can be used.
      return GetWhoLikesMeLikePhotoResponse(
          photoId = photoId as Long,
          photoUrl = photoUrl,
          photoPosition = photoPosition as Int
          )
    } else {
      // Missing fields take their declared defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<GetWhoLikesMeLikePhotoResponse> = this.constructorRef
          ?: GetWhoLikesMeLikePhotoResponse::class.java.getDeclaredConstructor(
              Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The trailing null fills the marker parameter that the defaults constructor signature
      // requires.
      return localConstructor.newInstance(photoId, photoUrl, photoPosition, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetWhoLikesMeLikePhotoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("photo_id")
    photoIdAdapter.toJson(writer, value_.photoId)
    writer.name("photo_url")
    photoUrlAdapter.toJson(writer, value_.photoUrl)
    writer.name("photo_position")
    photoPositionAdapter.toJson(writer, value_.photoPosition)
    writer.endObject()
  }

  /**
   * The capacity 52 is the exact length of the result: 21 characters of prefix, 30 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(")
      append("GetWhoLikesMeLikePhotoResponse")
      append(')')
    }
}

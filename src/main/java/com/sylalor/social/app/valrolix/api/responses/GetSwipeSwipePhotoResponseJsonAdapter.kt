/*
 * Converts between a JSON photo object and the immutable GetSwipeSwipePhotoResponse while keeping
 * the data class's defaults for missing keys. fromJson reads the three keys into local variables
 * and records in a bit mask which ones were seen. If all three appear, it calls the primary
 * constructor; otherwise it calls Kotlin's synthetic defaults constructor through reflection and
 * caches that constructor after the first lookup. toJson writes the three properties under the
 * same keys.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetSwipeSwipePhotoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetSwipeSwipePhotoResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("photo_id", "photo_url",
            "photo_position")

    private val photoIdAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "photoId")

    private val photoUrlAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "photoUrl")

    private val photoPositionAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "photoPosition")

    @Volatile
    private var constructor: Constructor<GetSwipeSwipePhotoResponse>? = null

    override fun fromJson(reader: JsonReader): GetSwipeSwipePhotoResponse? {
        // photoId and photoPosition start at 0 rather than null so the reflective call gets
        // non-null values for its primitive long and int slots; that value is ignored wherever the
        // mask bit is still set.
        var photoId: Long? = 0L
        var photoUrl: String? = null
        var photoPosition: Int? = 0
        // Bits 1, 2 and 4 stand for photoId, photoUrl and photoPosition, and a bit still set means
        // "use the default". Example: if only photo_url is present, the mask becomes -1 and ~2 =
        // -3, so photoId and photoPosition get 0L and 0.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    photoId = photoIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("photoId", "photo_id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    photoUrl = photoUrlAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    photoPosition = photoPositionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("photoPosition", "photo_position", reader)
                    mask = mask and 4.inv()
                }

            }
        }
        reader.endObject()
        // -8 is -1 with all three low bits cleared, meaning every key was read, so no defaults are
        // needed and reflection is skipped.
        return if (mask == -8) {
            GetSwipeSwipePhotoResponse(
                photoId!!,
                photoUrl,
                photoPosition!!
            )
        } else {
            // Looks up the constructor that takes a trailing int mask and a marker; concurrent
            // first calls may each look it up, and @Volatile makes a stored one visible to other
            // threads.
            val localConstructor: Constructor<GetSwipeSwipePhotoResponse> =
                this.constructor ?: GetSwipeSwipePhotoResponse::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructor = it }
            localConstructor.newInstance(
                photoId,
                photoUrl,
                photoPosition,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GetSwipeSwipePhotoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("photo_id")
        photoIdAdapter.toJson(writer, value.photoId)

        writer.name("photo_url")
        photoUrlAdapter.toJson(writer, value.photoUrl)

        writer.name("photo_position")
        photoPositionAdapter.toJson(writer, value.photoPosition)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 48 is the result's exact length: 21 characters for "GeneratedJsonAdapter(",
        // 26 for the type name and 1 for the closing parenthesis.
        return buildString(48) {
            append("GeneratedJsonAdapter(")
            append("GetSwipeSwipePhotoResponse")
            append(')')
        }
    }
}

/*
 * Reads a photo object into GetUserPhotoResponse and writes it back. It needs no mask or
 * reflection: absent photo_id and photo_position stay null and fall back to 0, matching the class
 * defaults, and the primary constructor is always called. An explicit JSON null for either of
 * those keys throws, while photo_url may be null.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetUserPhotoResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetUserPhotoResponse>() {

    /**
     * The index order of these keys fixes the case numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("photo_id", "photo_position",
            "photo_url")

    private val photoIdAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
            emptySet(), "photoId")

    private val photoPositionAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.java, emptySet(), "photoPosition")

    private val photoUrlAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "photoUrl")

    override fun fromJson(reader: JsonReader): GetUserPhotoResponse {
        var photoId: Long? = null
        var photoPosition: Int? = null
        var photoUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            // Only an explicit null throws; a missing key leaves the local null, which becomes 0
            // below.
            0 -> photoId = photoIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photoId",
                    "photo_id", reader)
            1 -> photoPosition = photoPositionAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("photoPosition", "photo_position", reader)
            2 -> photoUrl = photoUrlAdapter.fromJson(reader)
        }
        }
        reader.endObject()
        // These 0 fallbacks repeat the defaults declared on GetUserPhotoResponse. Changing a
        // default there does not change what this adapter produces.
        return GetUserPhotoResponse(
                photoId = photoId ?: 0,
                photoPosition = photoPosition ?: 0,
                photoUrl = photoUrl
        )
    }

    /**
     * Null value objects are rejected; wrap the adapter with nullSafe() to write them.
     */
    override fun toJson(writer: JsonWriter, value_: GetUserPhotoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("photo_id")
        photoIdAdapter.toJson(writer, value_.photoId)
        writer.name("photo_position")
        photoPositionAdapter.toJson(writer, value_.photoPosition)
        writer.name("photo_url")
        photoUrlAdapter.toJson(writer, value_.photoUrl)
        writer.endObject()
    }

    /**
     * 42 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 20 for the class name
     * and 1 for the parenthesis.
     */
    override fun toString(): String = StringBuilder(42)
            .append("GeneratedJsonAdapter(").append("GetUserPhotoResponse").append(')').toString()
}

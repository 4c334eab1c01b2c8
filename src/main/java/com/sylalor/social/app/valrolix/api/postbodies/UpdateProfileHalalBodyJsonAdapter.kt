/*
 * Reads and writes UpdateProfileHalalBody as the JSON object {"halal": bool}. The Boolean adapter
 * is obtained once from Moshi and used in both directions. fromJson ignores unknown keys and keeps
 * the last "halal" value. It throws when that value is null or the key is absent. toJson writes
 * the single key.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * {@code non-null} {@link JsonAdapter} for {@link UpdateProfileHalalBody}.
 */
internal class UpdateProfileHalalBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateProfileHalalBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "halal"
    )

    private val halalAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.java, emptySet(), "halal"
    )

    @kotlin.Suppress("NAME_SHADOWING")
    @Throws(IOException::class)
    override fun fromJson(r: JsonReader): UpdateProfileHalalBody {
        // The local is nullable so that "not yet seen" can be told apart from a false that was
        // read; the property itself is a non-null Boolean.
        var halal: Boolean? = null
        r.beginObject()
        while (r.hasNext()) {
            when (r.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    r.skipName()
                    r.skipValue()
                }
                0 -> {
                    halal = halalAdapter.fromJson(r) ?: throw Util.unexpectedNull("halal", "halal", r)
                }
            }
        }
        r.endObject()
        return UpdateProfileHalalBody(
            halal = halal ?: throw Util.missingProperty("halal", "halal", r),
        )
    }

    override fun toJson(w: JsonWriter, value: UpdateProfileHalalBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        w.beginObject()
        w.name("halal")
        halalAdapter.toJson(w, value.halal)
        w.endObject()
    }

    /**
     * 44 is 21 characters for the prefix, 22 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("UpdateProfileHalalBody").append(')')
    }
}

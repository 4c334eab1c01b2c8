/*
 * Reads and writes UpdateProfileChildrenBody as the one-key JSON object {"has_children": bool}.
 * fromJson loops over the object's keys, skips unknown ones and keeps the last has_children value.
 * The value must be non-null and the key must appear; otherwise Moshi's Util helpers build the
 * exception that is thrown. toJson rejects a null body and writes the single key.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * {@code non-null} {@link JsonAdapter} for {@link UpdateProfileChildrenBody}.
 */
internal class UpdateProfileChildrenBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateProfileChildrenBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "has_children"
    )

    private val hasChildrenAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.java, emptySet(), "hasChildren"
    )

    @kotlin.Suppress("NAME_SHADOWING")
    @Throws(IOException::class)
    override fun fromJson(r: JsonReader): UpdateProfileChildrenBody {
        var hasChildren: Boolean? = null
        r.beginObject()
        while (r.hasNext()) {
            when (r.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    r.skipName()
                    r.skipValue()
                }
                0 -> {
                    // A JSON null fails right here through unexpectedNull, instead of falling
                    // through to the missing-key check after the loop.
                    hasChildren = hasChildrenAdapter.fromJson(r) ?: throw Util.unexpectedNull("hasChildren", "has_children", r)
                }
            }
        }
        r.endObject()
        // hasChildren is still null only if the key never appeared, as in {} or {"other":1}, and
        // that case throws missingProperty.
        return UpdateProfileChildrenBody(
            hasChildren = hasChildren ?: throw Util.missingProperty("hasChildren", "has_children", r),
        )
    }

    override fun toJson(w: JsonWriter, value: UpdateProfileChildrenBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        w.beginObject()
        w.name("has_children")
        hasChildrenAdapter.toJson(w, value.hasChildren)
        w.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("UpdateProfileChildrenBody").append(')')
    }
}

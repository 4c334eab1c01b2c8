/*
 * Serialises UpdateProfileNameBody as {"name": ...} and parses it back, delegating the string to
 * an adapter from the given Moshi. fromJson accepts extra keys by skipping them and takes the last
 * value if "name" repeats. It throws when the key is absent or its value is JSON null. toJson
 * throws on a null body rather than writing JSON null.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateProfileNameBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateProfileNameBody>() {
    val options: JsonReader.Options = JsonReader.Options.of("name")

    val nameStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    public override fun fromJson(reader: JsonReader): UpdateProfileNameBody? {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nameStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after endObject, so a missing name is reported after the whole object has
        // been read.
        return UpdateProfileNameBody(
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: UpdateProfileNameBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * 43 = 21 + 21 + 1 characters, the exact length of the result.
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("UpdateProfileNameBody").append(')')
    }
}

/*
 * Reads and writes UpdateProfileEducationBody as a JSON object whose only known key is
 * "education", mapped to the educationString property. fromJson skips unknown keys with skipName
 * plus skipValue and keeps the last "education" value if the key repeats. It requires a non-null
 * string. toJson writes that one key after rejecting a null body.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * {@code non-null} {@link JsonAdapter} for {@link UpdateProfileEducationBody}.
 */
internal class UpdateProfileEducationBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateProfileEducationBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "education"
    )

    private val educationStringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "educationString"
    )

    @kotlin.Suppress("NAME_SHADOWING")
    @Throws(IOException::class)
    override fun fromJson(r: JsonReader): UpdateProfileEducationBody {
        var educationString: String? = null
        r.beginObject()
        while (r.hasNext()) {
            when (r.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    r.skipName()
                    r.skipValue()
                }
                0 -> {
                    // Given {"education": null}, the adapter returns null and unexpectedNull's
                    // exception is thrown, carrying both the property name and the JSON name.
                    educationString = educationStringAdapter.fromJson(r) ?: throw Util.unexpectedNull("educationString", "education", r)
                }
            }
        }
        r.endObject()
        // A null here means the "education" key was absent.
        return UpdateProfileEducationBody(
            educationString = educationString ?: throw Util.missingProperty("educationString", "education", r),
        )
    }

    override fun toJson(w: JsonWriter, value: UpdateProfileEducationBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        w.beginObject()
        w.name("education")
        educationStringAdapter.toJson(w, value.educationString)
        w.endObject()
    }

    /**
     * 48 is the exact length of the resulting string: 21 + 26 + 1 characters.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("UpdateProfileEducationBody").append(')')
    }
}

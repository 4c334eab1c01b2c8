/*
 * Reads and writes UpdateProfileEthnicBody as the JSON object {"ethnic": string}. fromJson walks
 * every key, drops unknown ones along with their values, and stores the string for "ethnic". A
 * null value and a missing key each raise a distinct Moshi error, so the constructor only ever
 * receives a non-null string. toJson writes the single key and refuses a null body.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * {@code non-null} {@link JsonAdapter} for {@link UpdateProfileEthnicBody}.
 */
internal class UpdateProfileEthnicBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateProfileEthnicBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "ethnic"
    )

    private val ethnicStringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "ethnicString"
    )

    @kotlin.Suppress("NAME_SHADOWING")
    @Throws(IOException::class)
    override fun fromJson(r: JsonReader): UpdateProfileEthnicBody {
        var ethnicString: String? = null
        r.beginObject()
        while (r.hasNext()) {
            // selectName returns 0 for "ethnic" because it is the only entry in options, and -1
            // for any other key.
            when (r.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    r.skipName()
                    r.skipValue()
                }
                0 -> {
                    ethnicString = ethnicStringAdapter.fromJson(r) ?: throw Util.unexpectedNull("ethnicString", "ethnic", r)
                }
            }
        }
        r.endObject()
        return UpdateProfileEthnicBody(
            ethnicString = ethnicString ?: throw Util.missingProperty("ethnicString", "ethnic", r),
        )
    }

    override fun toJson(w: JsonWriter, value: UpdateProfileEthnicBody?) {
        // A null body is rejected here; producing nullable output requires wrapping this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        w.beginObject()
        w.name("ethnic")
        ethnicStringAdapter.toJson(w, value.ethnicString)
        w.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("UpdateProfileEthnicBody").append(')')
    }
}

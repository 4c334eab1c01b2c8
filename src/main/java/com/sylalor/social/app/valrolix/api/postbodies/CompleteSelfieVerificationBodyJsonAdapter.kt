/*
 * Converts CompleteSelfieVerificationBody to and from a JSON object whose only recognised key is
 * photo_url. fromJson skips every other key. It throws unexpectedNull if photo_url holds null and
 * missingProperty if the key never appears. toJson writes just that key and rejects a null body
 * outright rather than writing JSON null.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [CompleteSelfieVerificationBody].
 */
public class CompleteSelfieVerificationBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CompleteSelfieVerificationBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("photo_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "photoUrl")

    override fun fromJson(reader: JsonReader): CompleteSelfieVerificationBody {
        var photoUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for photo_url and -1 for any other key. skipName and skipValue
            // must both run so the reader lands on the next key.
            when (reader.selectName(options)) {
                0 -> photoUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photoUrl", "photo_url",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CompleteSelfieVerificationBody(
            photoUrl = photoUrl ?: throw Util.missingProperty("photoUrl", "photo_url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CompleteSelfieVerificationBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("photo_url")
        stringAdapter.toJson(writer, value.photoUrl)
        writer.endObject()
    }

    /**
     * 52 matches the output length: 21 for the prefix, 30 for the class name and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("CompleteSelfieVerificationBody").append(')')
    }
}

/*
 * Moshi adapter for UpdateProfileMaritalStatusResponse. The three delegate adapters are created
 * once in the constructor and reused. fromJson fills nullable locals while it loops over the
 * object's keys, and only after endObject does it build the response, applying defaults for keys
 * that never appeared.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateProfileMaritalStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateProfileMaritalStatusResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("updated", "error_code",
            "error_msg")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "updated")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "errorCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "errorMsg")

    /**
     * The capacity of 56 is 21 for GeneratedJsonAdapter(, 34 for
     * UpdateProfileMaritalStatusResponse and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(56) { append("GeneratedJsonAdapter(").
            append("UpdateProfileMaritalStatusResponse").append(')') }

    public override fun fromJson(reader: JsonReader): UpdateProfileMaritalStatusResponse {
        var updated: Boolean? = null
        var errorCode: Int? = null
        var errorMsg: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 when the key is not one of
            // the three known names.
            when (reader.selectName(options)) {
                0 -> updated = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("updated", "updated", reader)
                1 -> errorCode = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("errorCode", "error_code", reader)
                2 -> errorMsg = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The loop stops at the closing brace, and endObject consumes it before the response is
        // built.
        reader.endObject()
        // For example, {"updated":true,"extra":1} skips extra and gives updated=true, errorCode=0
        // and errorMsg=null.
        return UpdateProfileMaritalStatusResponse(
            updated = updated ?: false,
            errorCode = errorCode ?: 0,
            errorMsg = errorMsg
        )
    }

    public override fun toJson(writer: JsonWriter, value: UpdateProfileMaritalStatusResponse?):
            Unit {
        // Only non-null values are accepted; a null throws NullPointerException instead of writing
        // JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("updated")
        booleanAdapter.toJson(writer, value.updated)
        writer.name("error_code")
        intAdapter.toJson(writer, value.errorCode)
        writer.name("error_msg")
        nullableStringAdapter.toJson(writer, value.errorMsg)
        writer.endObject()
    }
}

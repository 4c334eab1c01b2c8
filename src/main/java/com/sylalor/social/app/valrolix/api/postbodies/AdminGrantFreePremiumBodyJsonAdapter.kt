/*
 * Converts AdminGrantFreePremiumBody to and from a JSON object with one recognised key,
 * premium_user_id. fromJson scans the object key by key, matches names against options and reads
 * the value through longAdapter. It builds the body only after the whole object is consumed.
 * toJson writes that same single key. Nulls are rejected both ways: a JSON null or a missing key
 * on read, and a null body on write.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [AdminGrantFreePremiumBody].
 */
public class AdminGrantFreePremiumBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdminGrantFreePremiumBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("premium_user_id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
        "premiumUserId")

    override fun fromJson(reader: JsonReader): AdminGrantFreePremiumBody {
        var premiumUserId: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"premium_user_id": 5, "x": 1} this branch stores 5 and the x pair is
                // skipped as unknown. If the key appears twice, the later value wins.
                0 -> premiumUserId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premiumUserId",
                    "premium_user_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // premiumUserId is still null here only if the key never appeared, and that case throws
        // missingProperty instead of building the body.
        return AdminGrantFreePremiumBody(
            premiumUserId = premiumUserId ?: throw Util.missingProperty("premiumUserId", "premium_user_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AdminGrantFreePremiumBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("premium_user_id")
        longAdapter.toJson(writer, value.premiumUserId)
        writer.endObject()
    }

    /**
     * The capacity 47 is the exact length of the result: 21 for the prefix, 25 for the class name
     * and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("AdminGrantFreePremiumBody").append(')')
    }
}

/*
 * Maps AndroidSubscribeBody to and from a JSON object with the keys subscription_id and token.
 * Both properties are strings, so one stringAdapter reads and writes both fields. fromJson
 * collects each value as it scans the keys in any order and throws on a JSON null for either one.
 * After endObject it throws if either key was absent. toJson always writes subscription_id first,
 * then token.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [AndroidSubscribeBody].
 */
public class AndroidSubscribeBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AndroidSubscribeBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subscription_id", "token")

    /**
     * Although this adapter is labelled with subscriptionId, it also handles the token field in
     * both directions.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "subscriptionId")

    override fun fromJson(reader: JsonReader): AndroidSubscribeBody {
        var subscriptionId: String? = null
        var token: String? = null
        reader.beginObject()
        // For {"token":"t","subscription_id":"s"} the loop takes branch 1, then branch 0, and
        // still yields subscriptionId s and token t. A repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> subscriptionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptionId",
                    "subscription_id", reader)
                1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AndroidSubscribeBody(
            subscriptionId = subscriptionId ?: throw Util.missingProperty("subscriptionId",
                "subscription_id", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AndroidSubscribeBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscription_id")
        stringAdapter.toJson(writer, value.subscriptionId)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    /**
     * 42 is the exact length: a 21-character prefix, a 20-character class name and one
     * parenthesis.
     */
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AndroidSubscribeBody").append(')')
    }
}

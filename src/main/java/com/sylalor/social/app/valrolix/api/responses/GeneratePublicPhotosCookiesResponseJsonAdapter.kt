/*
 * Converts between GeneratePublicPhotosCookiesResponse and JSON objects keyed Key-Pair-Id, Policy,
 * Signature, error_code and error_msg. The class takes one string adapter and one int adapter from
 * the Moshi instance at construction. fromJson and toJson reuse those two adapters on every call.
 * Reading accepts keys in any order and skips unknown ones. Writing passes all five properties to
 * the writer in a fixed order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GeneratePublicPhotosCookiesResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GeneratePublicPhotosCookiesResponse>() {
    /**
     * Each when branch in fromJson is keyed on a name's index in this list, so reordering or
     * inserting names here must be matched there. For example, error_code is index 3.
     */
    private val options = JsonReader.Options.of(
        "Key-Pair-Id",
        "Policy",
        "Signature",
        "error_code",
        "error_msg"
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "keyPairId")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "errorCode")

    override fun fromJson(reader: JsonReader): GeneratePublicPhotosCookiesResponse {
        var keyPairId: String? = null
        var policy: String? = null
        var signature: String? = null
        // Missing keys keep these starting values, so an object without error_code yields
        // errorCode 0 and the strings stay null. A repeated key overwrites the earlier value.
        var errorCode = 0
        var errorMsg: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> keyPairId = stringAdapter.fromJson(reader)
                1 -> policy = stringAdapter.fromJson(reader)
                2 -> signature = stringAdapter.fromJson(reader)
                // A JSON null for error_code is rejected with an exception that names both the
                // property and the JSON key, instead of falling back to 0.
                3 -> errorCode = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("errorCode", "error_code", reader)
                4 -> errorMsg = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GeneratePublicPhotosCookiesResponse(
            keyPairId = keyPairId,
            policy = policy,
            signature = signature,
            errorCode = errorCode,
            errorMsg = errorMsg
        )
    }

    override fun toJson(writer: JsonWriter, value_: GeneratePublicPhotosCookiesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Key-Pair-Id")
        stringAdapter.toJson(writer, value_.keyPairId)
        writer.name("Policy")
        stringAdapter.toJson(writer, value_.policy)
        writer.name("Signature")
        stringAdapter.toJson(writer, value_.signature)
        writer.name("error_code")
        intAdapter.toJson(writer, value_.errorCode)
        writer.name("error_msg")
        stringAdapter.toJson(writer, value_.errorMsg)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(57) {
            append("GeneratedJsonAdapter(").append("GeneratePublicPhotosCookiesResponse")
                .append(')')
        }
    }
}

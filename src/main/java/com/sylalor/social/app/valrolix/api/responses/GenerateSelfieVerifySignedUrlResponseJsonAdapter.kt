/*
 * Maps JSON objects holding signed_url, photo_url, error_code and error_msg to
 * GenerateSelfieVerifySignedUrlResponse and back. One string adapter serves all three text fields
 * and one int adapter serves error_code, both fetched from Moshi when the adapter is built.
 * fromJson walks the object key by key and keeps defaults for absent keys. toJson writes the four
 * keys in list order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GenerateSelfieVerifySignedUrlResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GenerateSelfieVerifySignedUrlResponse>() {
    /**
     * Position matters: selectName returns 0 for signed_url through 3 for error_msg, and the when
     * branches in fromJson are keyed on those numbers.
     */
    private val options = JsonReader.Options.of(
        "signed_url", "photo_url",
        "error_code",
        "error_msg"
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "signedUrl")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "errorCode")

    override fun fromJson(reader: JsonReader): GenerateSelfieVerifySignedUrlResponse {
        var signedUrl: String? = null
        var photoUrl: String? = null
        var errorCode = 0
        var errorMsg: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> signedUrl = stringAdapter.fromJson(reader)
                1 -> photoUrl = stringAdapter.fromJson(reader)
                2 -> errorCode =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "errorCode",
                        "error_code",
                        reader
                    )

                3 -> errorMsg = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value in the stream. skipValue also discards
                    // nested objects or arrays, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GenerateSelfieVerifySignedUrlResponse(
            signedUrl = signedUrl,
            photoUrl = photoUrl,
            errorCode = errorCode,
            errorMsg = errorMsg
        )
    }

    override fun toJson(writer: JsonWriter, value_: GenerateSelfieVerifySignedUrlResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("signed_url")
        stringAdapter.toJson(writer, value_.signedUrl)
        writer.name("photo_url")
        stringAdapter.toJson(writer, value_.photoUrl)
        writer.name("error_code")
        intAdapter.toJson(writer, value_.errorCode)
        writer.name("error_msg")
        stringAdapter.toJson(writer, value_.errorMsg)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 59 is the exact length of the result: 21 characters for the prefix, 37 for
        // the class name and 1 for the closing parenthesis.
        return buildString(59) {
            append("GeneratedJsonAdapter(").append("GenerateSelfieVerifySignedUrlResponse")
                .append(')')
        }
    }
}

/*
 * Reads and writes GenerateSignedChatUrlResponse as a JSON object holding signed_url, file_name,
 * error_code and error_msg. fromJson fills local variables as matching keys arrive. It builds the
 * response only after endObject confirms the object closed, so a truncated object fails before any
 * response exists. toJson passes every property, null or not, through its adapter in a fixed key
 * order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GenerateSignedChatUrlResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GenerateSignedChatUrlResponse>() {
    private val options = JsonReader.Options.of(
        "signed_url",
        "file_name",
        "error_code", "error_msg"
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "signedUrl")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "errorCode")

    override fun fromJson(reader: JsonReader): GenerateSignedChatUrlResponse {
        var signedUrl: String? = null
        var fileName: String? = null
        // errorCode starts at 0, the value a reply without error_code will carry. Unlike the
        // string fields, it can never end up null.
        var errorCode = 0
        var errorMsg: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> signedUrl = stringAdapter.fromJson(reader)
                1 -> fileName = stringAdapter.fromJson(reader)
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
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GenerateSignedChatUrlResponse(
            signedUrl = signedUrl,
            fileName = fileName,
            errorCode = errorCode,
            errorMsg = errorMsg
        )
    }

    override fun toJson(writer: JsonWriter, value_: GenerateSignedChatUrlResponse?) {
        // A caller holding a possibly null response gets an exception here rather than a JSON null
        // written out.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("signed_url")
        stringAdapter.toJson(writer, value_.signedUrl)
        writer.name("file_name")
        stringAdapter.toJson(writer, value_.fileName)
        writer.name("error_code")
        intAdapter.toJson(writer, value_.errorCode)
        writer.name("error_msg")
        stringAdapter.toJson(writer, value_.errorMsg)
        writer.endObject()
    }

    override fun toString(): String {
        // 51 equals the final length: 21 for the prefix, 29 for the class name and 1 for the
        // parenthesis.
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("GenerateSignedChatUrlResponse")
                .append(')')
        }
    }
}

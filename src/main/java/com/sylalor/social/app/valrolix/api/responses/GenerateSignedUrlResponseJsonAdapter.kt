/*
 * Turns JSON objects with the keys signed_url, photo_url, file_name, error_code and error_msg into
 * GenerateSignedUrlResponse objects, and writes them back with the same keys. The three nullable
 * string fields share one string adapter, and error_code uses an int adapter; both come from Moshi
 * at construction. Keys may arrive in any order. Unknown keys are skipped, and absent ones keep
 * null or 0.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GenerateSignedUrlResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GenerateSignedUrlResponse>() {
    /**
     * selectName gives the index in this list (signed_url 0, photo_url 1, file_name 2, error_code
     * 3, error_msg 4), matching the when branches below.
     */
    private val options = JsonReader.Options.of(
        "signed_url", "photo_url", "file_name",
        "error_code",
        "error_msg"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "signedUrl")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorCode")
    override fun fromJson(reader: JsonReader): GenerateSignedUrlResponse {
        var signedUrl: String? = null
        var photoUrl: String? = null
        var fileName: String? = null
        var errorCode = 0
        var errorMsg: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> signedUrl = stringAdapter.fromJson(reader)
                1 -> photoUrl = stringAdapter.fromJson(reader)
                2 -> fileName = stringAdapter.fromJson(reader)
                3 -> errorCode = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("errorCode","error_code", reader)
                4 -> errorMsg = stringAdapter.fromJson(reader)
                -1 -> {
                    // -1 means the name matched none of the options. Both the name and its whole
                    // value are consumed, so the next hasNext sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GenerateSignedUrlResponse(
            signedUrl = signedUrl,
            photoUrl = photoUrl,
            fileName = fileName,
            errorCode = errorCode,
            errorMsg = errorMsg
        )
    }

    override fun toJson(writer: JsonWriter, value_: GenerateSignedUrlResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("signed_url")
        stringAdapter.toJson(writer, value_.signedUrl)
        writer.name("photo_url")
        stringAdapter.toJson(writer, value_.photoUrl)
        writer.name("file_name")
        stringAdapter.toJson(writer, value_.fileName)
        writer.name("error_code")
        intAdapter.toJson(writer, value_.errorCode)
        writer.name("error_msg")
        stringAdapter.toJson(writer, value_.errorMsg)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 47 is 21 prefix characters, plus 25 for the class name, plus 1 closing
        // parenthesis.
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("GenerateSignedUrlResponse").append(')')
        }
    }
}

/*
 * Reads and writes the reply envelope for a profile lookup. The profile object is handed to the
 * adapter Moshi supplies for GetUserGetUserResponse. error_code must not be an explicit null,
 * while error_msg may be null. Unknown keys are skipped, a missing error_code becomes 0, and the
 * primary constructor is always called.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetUserResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetUserResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("profile", "error_code", "error_msg")

    /**
     * When the profile key is absent, the local stays null, so user is null in the result.
     */
    private val userAdapter: JsonAdapter<GetUserGetUserResponse> =
        moshi.adapter<GetUserGetUserResponse>(
            GetUserGetUserResponse::class.java,
            emptySet(), "user"
        )

    private val errorCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java, emptySet(),
        "errorCode"
    )

    private val errorMsgAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "errorMsg"
    )

    override fun fromJson(reader: JsonReader): GetUserResponse {
        var user: GetUserGetUserResponse? = null
        var errorCode: Int? = null
        var errorMsg: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> user = userAdapter.fromJson(reader)
                // An explicit null error_code throws through Util.unexpectedNull; only an absent
                // key falls back to 0.
                1 -> errorCode = errorCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "errorCode",
                    "error_code", reader
                )
                2 -> errorMsg = errorMsgAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // errorCode ?: 0 mirrors the class default, so a body without error_code reads as code 0.
        return GetUserResponse(
            user = user,
            errorCode = errorCode ?: 0,
            errorMsg = errorMsg
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetUserResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profile")
        userAdapter.toJson(writer, value_.user)
        writer.name("error_code")
        errorCodeAdapter.toJson(writer, value_.errorCode)
        writer.name("error_msg")
        errorMsgAdapter.toJson(writer, value_.errorMsg)
        writer.endObject()
    }

    /**
     * 37 is the exact length of the result: 21 for the prefix, 15 for "GetUserResponse" and 1 for
     * the parenthesis.
     */
    override fun toString(): String = StringBuilder(37)
        .append("GeneratedJsonAdapter(").append("GetUserResponse").append(')').toString()
}

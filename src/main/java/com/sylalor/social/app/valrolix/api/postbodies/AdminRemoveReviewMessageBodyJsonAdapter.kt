/*
 * Maps AdminRemoveReviewMessageBody to and from a JSON object with the keys user_id and
 * remove_message_id. fromJson holds each value in a nullable local while it scans the keys, so the
 * object may list them in either order. It checks that both keys were seen only after endObject.
 * Each value goes through the adapter for its type: longAdapter for the user id and stringAdapter
 * for the message id.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [AdminRemoveReviewMessageBody].
 */
public class AdminRemoveReviewMessageBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdminRemoveReviewMessageBody>() {
    /**
     * Positions in this list match the when branches below: 0 is user_id and 1 is
     * remove_message_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "remove_message_id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "userId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "removeMessageId")

    override fun fromJson(reader: JsonReader): AdminRemoveReviewMessageBody {
        var userId: Long? = null
        var removeMessageId: String? = null
        reader.beginObject()
        // Keys outside options go to the -1 branch and are skipped, so extra fields do not fail
        // the read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                1 -> removeMessageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("removeMessageId",
                    "remove_message_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws missingProperty here. For
        // example, {"user_id": 3} fails on removeMessageId.
        return AdminRemoveReviewMessageBody(
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            removeMessageId = removeMessageId ?: throw Util.missingProperty("removeMessageId", "remove_message_id",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AdminRemoveReviewMessageBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        longAdapter.toJson(writer, value.userId)
        writer.name("remove_message_id")
        stringAdapter.toJson(writer, value.removeMessageId)
        writer.endObject()
    }

    /**
     * 50 is the exact string length: a 21-character prefix, a 28-character class name and one
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("AdminRemoveReviewMessageBody").append(')')
    }
}

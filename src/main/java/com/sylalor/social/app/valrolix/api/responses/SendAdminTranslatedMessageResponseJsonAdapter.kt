/*
 * Reads and writes SendAdminTranslatedMessageResponse as a JSON object with the keys sent,
 * error_code and error_msg. Parsing accepts the keys in any order, rejects JSON null for sent and
 * error_code, and records in mask0 which keys were seen. If all were seen, the class is built
 * directly; otherwise it is built through the default-argument constructor, which is found by
 * reflection and cached. Writing emits the three keys in a fixed order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SendAdminTranslatedMessageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendAdminTranslatedMessageResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sent", "error_code",
        "error_msg")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "sent")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "errorCode")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "errorMsg")

    @Volatile
    private var constructorRef: Constructor<SendAdminTranslatedMessageResponse>? = null

    /**
     * Sized to the result: 21 prefix characters, 34 for the class name and 1 for the closing
     * parenthesis make 56.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("SendAdminTranslatedMessageResponse").append(')') }

    override fun fromJson(reader: JsonReader): SendAdminTranslatedMessageResponse {
        var sent: Boolean? = false
        var errorCode: Int? = 0
        var errorMsg: String? = null
        reader.beginObject()
        // Bits 1, 2 and 4 stand for sent, errorCode and errorMsg. A repeated key overwrites the
        // earlier value and clears a bit that is already cleared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sent = booleanAdapter.fromJson(reader)
                    if (sent == null) {
                        throw Util.unexpectedNull("sent", "sent",
                            reader)
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    errorCode = intAdapter.fromJson(reader)
                    if (errorCode == null) {
                        throw Util.unexpectedNull("errorCode",
                            "error_code", reader)
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    errorMsg = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -8 means all three low bits were cleared, so every local holds a parsed value
        // and the !! checks cannot throw.
        return if (mask0 == -8) {
            SendAdminTranslatedMessageResponse(
                sent = sent!!,
                errorCode = errorCode!!,
                errorMsg = errorMsg
            )
        } else {
            // For missing fields, the locals' placeholder values are passed with mask0 and a null
            // marker, and the constructor replaces each field whose bit is still set with its
            // declared default.
            val localConstructor: Constructor<SendAdminTranslatedMessageResponse> =
                    this.constructorRef ?: SendAdminTranslatedMessageResponse::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType,
                      Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            localConstructor.newInstance(
                sent,
                errorCode,
                errorMsg,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected here; as the message says, nullable writes must go through a
     * nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: SendAdminTranslatedMessageResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sent")
        booleanAdapter.toJson(writer, value.sent)
        writer.name("error_code")
        intAdapter.toJson(writer, value.errorCode)
        writer.name("error_msg")
        stringAdapter.toJson(writer, value.errorMsg)
        writer.endObject()
    }
}

/*
 * Serializes SendTextMessageResponse to a JSON object and parses it back. fromJson walks the
 * object's keys, stores each matched value in a local and clears that field's bit in mask0. The
 * final mask decides between calling the constructor directly and calling the cached reflective
 * default-argument constructor. toJson writes sent, error_code and error_msg in that order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SendTextMessageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendTextMessageResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sent", "error_code",
        "error_msg")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "sent")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "errorCode")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "errorMsg")

    @Volatile
    private var constructorRef: Constructor<SendTextMessageResponse>? = null

    /**
     * 45 is 21 characters of prefix, 23 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("SendTextMessageResponse").append(')') }

    override fun fromJson(reader: JsonReader): SendTextMessageResponse {
        // These starting values never become field values. A field left unread keeps its bit set,
        // and the constructor then substitutes its declared default.
        var sent: Boolean? = false
        var errorCode: Int? = 0
        var errorMsg: String? = null
        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sent = booleanAdapter.fromJson(reader)
                    // JSON null for sent or error_code is an error because both are non-null in
                    // the class; errorMsg accepts null.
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
        // For example, {"sent":false,"error_code":0,"error_msg":null} clears bits 1, 2 and 4,
        // which gives -8 and the direct call.
        return if (mask0 == -8) {
            SendTextMessageResponse(
                sent = sent!!,
                errorCode = errorCode!!,
                errorMsg = errorMsg
            )
        } else {
            // The constructor is found and stored on the first object with a missing key, and
            // later calls reuse it.
            val localConstructor: Constructor<SendTextMessageResponse> = this.constructorRef ?:
                    SendTextMessageResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java,
                   Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{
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

    override fun toJson(writer: JsonWriter, value: SendTextMessageResponse?) {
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

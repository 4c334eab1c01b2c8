/*
 * Converts between JSON objects keyed updated, error_code and error_msg and
 * MarkConversationAsReadResponse through Moshi. fromJson decodes each recognised key with a
 * per-type adapter and clears one bit in a mask for each parameter it sees. toJson writes the
 * three keys back in the same order. When every key was present, the constructor runs directly.
 * Otherwise a reflectively found Kotlin defaults constructor takes the mask, so absent parameters
 * keep their declared defaults.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MarkConversationAsReadResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarkConversationAsReadResponse>() {
    /**
     * selectName returns the index of a key in this list, so the order here fixes the when
     * branches in fromJson and the mask bit each key clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "updated",
            "error_code",
            "error_msg")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
            emptySet(), "updated")

    private val errorCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "errorCode")

    private val errorMsgAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "errorMsg")

    /**
     * Looked up on the first read that lacks a key and reused after that; it is volatile so other
     * threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<MarkConversationAsReadResponse>? = null

    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("MarkConversationAsReadResponse").append(')') }

    override fun fromJson(reader: JsonReader): MarkConversationAsReadResponse {
        // Placeholders hold the defaults instead of null because the reflective call passes them
        // to primitive boolean and int parameters, which reject null.
        var updated: Boolean? = false
        var errorCode: Int? = 0
        var errorMsg: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null here throws instead of falling back to false.
                    updated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated",
                            "updated", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    errorCode = errorCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
                            "error_code", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    errorMsg = errorMsgAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Bits 0 to 2 stand for updated, errorCode and errorMsg, and 0xfffffff8 means all three
        // were cleared. The non-null assertions hold because null reads already threw. For
        // {"updated":true}, mask0 ends at 0xfffffffe, and the defaults constructor supplies
        // errorCode 0 and errorMsg null.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MarkConversationAsReadResponse(
                    updated = updated!!,
                    errorCode = errorCode!!,
                    errorMsg = errorMsg
                )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MarkConversationAsReadResponse>
                    = this.constructorRef ?:
                        MarkConversationAsReadResponse::class.java.getDeclaredConstructor(
                        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                    updated,
                    errorCode,
                    errorMsg,
                    mask0,
                    null
                )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MarkConversationAsReadResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("updated")
        booleanAdapter.toJson(writer, value_.updated)
        writer.name("error_code")
        errorCodeAdapter.toJson(writer, value_.errorCode)
        writer.name("error_msg")
        errorMsgAdapter.toJson(writer, value_.errorMsg)
        writer.endObject()
    }
}

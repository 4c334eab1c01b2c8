/*
 * Maps ReportUserResponse to and from a JSON object with keys reported, unmatched, error_code and
 * error_msg through Moshi. Both flags share one boolean adapter, while the error code and the
 * message each have their own. fromJson clears one bit of a four-parameter mask per key read. It
 * then chooses between the plain constructor and a reflectively cached Kotlin defaults constructor
 * that fills missing parameters. toJson writes all four keys in option order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReportUserResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportUserResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "reported",
            "unmatched",
            "error_code",
            "error_msg")

    /**
     * Shared by both flags, so reported and unmatched decode and encode the same way.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
            emptySet(), "reported")

    private val errorCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "errorCode")

    private val errorMsgAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "errorMsg")

    /**
     * Filled on the first object that is missing any key; it is volatile so the stored reference
     * is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<ReportUserResponse>? = null

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("ReportUserResponse").append(')') }

    override fun fromJson(reader: JsonReader): ReportUserResponse {
        // Non-null start values are required because the reflective constructor takes primitive
        // booleans and an int for these slots.
        var reported: Boolean? = false
        var unmatched: Boolean? = false
        var errorCode: Int? = 0
        var errorMsg: String? = null
        // Bit 0 is reported, bit 1 unmatched, bit 2 errorCode and bit 3 errorMsg; a set bit means
        // the key was not read, and a repeated key only overwrites the value.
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
                    reported = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reported",
                            "reported", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // An explicit null throws here, as it does for reported, since neither flag is
                    // nullable.
                    unmatched = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unmatched",
                            "unmatched", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    errorCode = errorCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
                            "error_code", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    errorMsg = errorMsgAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means the low four bits are all clear. For example,
        // {"reported":true,"error_code":3} leaves 0xfffffffa, so bits 1 and 3 stay set and the
        // defaults constructor gives unmatched false and errorMsg null.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ReportUserResponse(
                    reported = reported!!,
                    unmatched = unmatched!!,
                    errorCode = errorCode!!,
                    errorMsg = errorMsg
                )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ReportUserResponse>
                    = this.constructorRef ?:
                        ReportUserResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Arguments follow the declared parameter order, then the mask, then null for the
            // DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                    reported,
                    unmatched,
                    errorCode,
                    errorMsg,
                    mask0,
                    null
                )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReportUserResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reported")
        booleanAdapter.toJson(writer, value_.reported)
        writer.name("unmatched")
        booleanAdapter.toJson(writer, value_.unmatched)
        writer.name("error_code")
        errorCodeAdapter.toJson(writer, value_.errorCode)
        writer.name("error_msg")
        errorMsgAdapter.toJson(writer, value_.errorMsg)
        writer.endObject()
    }
}

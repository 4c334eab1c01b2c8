/*
 * Converts UpdateProfileChildrenResponse to and from a JSON object with the keys updated,
 * error_code and error_msg. fromJson reads the keys in any order and clears one mask bit per key
 * read. It builds the object with the primary constructor when all three keys appeared, and
 * otherwise with a reflected defaults constructor that fills in false, 0 or null for the missing
 * keys. toJson always writes the three keys in the same order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateProfileChildrenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateProfileChildrenResponse>() {
    /**
     * The list order fixes the indices that selectName returns: 0 updated, 1 error_code, 2
     * error_msg.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("updated", "error_code",
            "error_msg")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "updated")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "errorCode")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "errorMsg")

    /**
     * Set on first use and then reused, so the reflective constructor lookup runs at most once per
     * adapter under normal use.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateProfileChildrenResponse>? = null

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("UpdateProfileChildrenResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): UpdateProfileChildrenResponse {
        var updated: Boolean? = false
        var errorCode: Int? = 0
        var errorMsg: String? = null
        // Bit 0 is updated, bit 1 is error_code and bit 2 is error_msg; a key that was read clears
        // its bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for updated or error_code raises Moshi's unexpected-null error
                    // instead of falling back to the default.
                    updated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated",
                            "updated", reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    errorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
                            "error_code", reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    errorMsg = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // If every key was read, the mask is 0xfffffff8 and the direct constructor applies.
        if(mask == 0xfffffff8.toInt()) {
            // All parameters, call constructor directly
            return UpdateProfileChildrenResponse(
                    updated = updated!!,
                    errorCode = errorCode!!,
                    errorMsg = errorMsg
            )
        }

        // The reflected signature is boolean, int, String, then the mask int and the marker, which
        // newInstance passes as null.
        val constructorRef =
                constructorRef ?:
                UpdateProfileChildrenResponse::class.java.getDeclaredConstructor(Boolean::class.java,
                    Int::class.java, String::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // For example, JSON with only error_msg gives the mask 0xfffffffb, so updated becomes
        // false and errorCode becomes 0.
        return constructorRef.newInstance(updated, errorCode, errorMsg, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: UpdateProfileChildrenResponse?) {
        if (value == null) {
            // Null values are refused; wrapping this adapter with nullSafe() is how a null is
            // written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("updated")
        booleanAdapter.toJson(writer, value.updated)
        writer.name("error_code")
        intAdapter.toJson(writer, value.errorCode)
        writer.name("error_msg")
        nullableStringAdapter.toJson(writer, value.errorMsg)
        writer.endObject()
    }
}

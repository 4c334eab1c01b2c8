/*
 * Converts UpdateProfileEducationResponse to and from JSON with the keys updated, error_code and
 * error_msg. As fromJson reads each known key, it stores the value and clears that key's bit in a
 * mask. When all three keys are present, it calls the primary constructor. Otherwise it passes the
 * mask to a cached, reflected defaults constructor, which uses false, 0 or null for the missing
 * fields. toJson emits the three keys in a fixed order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateProfileEducationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateProfileEducationResponse>() {
    /**
     * Names are matched by position, so this order must agree with the branch numbers in fromJson.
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
     * Marked volatile so that a constructor cached on one thread is visible to decodes on other
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateProfileEducationResponse>? = null

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("UpdateProfileEducationResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): UpdateProfileEducationResponse {
        var updated: Boolean? = false
        var errorCode: Int? = 0
        var errorMsg: String? = null
        // -1 has every bit set; bits 0, 1 and 2 are cleared as updated, error_code and error_msg
        // are read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for either non-null field raises Moshi's unexpected-null error
                    // naming the JSON key.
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
        // For example, if all three keys are read, the mask becomes 0xfffffff8, so no reflection
        // is needed.
        if(mask == 0xfffffff8.toInt()) {
            // All parameters, call constructor directly
            return UpdateProfileEducationResponse(
                    updated = updated!!,
                    errorCode = errorCode!!,
                    errorMsg = errorMsg
            )
        }

        // The reflected signature must list the parameter types in declaration order, followed by
        // the mask int and the marker class.
        val constructorRef =
                constructorRef ?:
                UpdateProfileEducationResponse::class.java.getDeclaredConstructor(Boolean::class.java,
                    Int::class.java, String::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // For example, if only updated was read, the mask is 0xfffffffe, so errorCode defaults to
        // 0 and errorMsg to null.
        return constructorRef.newInstance(updated, errorCode, errorMsg, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: UpdateProfileEducationResponse?) {
        if (value == null) {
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

/*
 * Converts ResetPasswordResponse to and from JSON objects with the keys success, error_code and
 * error_msg. fromJson accepts the keys in any order and records in a bit mask which fields
 * appeared. If all three appeared, it builds the object through the normal constructor. Otherwise
 * it uses a default-argument constructor, found by reflection, which fills in the missing fields.
 * toJson always writes all three keys in a fixed order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResetPasswordResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResetPasswordResponse>() {
    /**
     * Each name's index in this list is the case number selectName returns below, so reordering
     * the list requires renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "error_code",
        "error_msg")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "success")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "errorCode")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "errorMsg")

    @Volatile
    private var constructorRef: Constructor<ResetPasswordResponse>? = null

    /**
     * Capacity 43 is the exact length: 21 characters of prefix, 21 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ResetPasswordResponse").append(')') }

    override fun fromJson(reader: JsonReader): ResetPasswordResponse {
        var success: Boolean? = false
        var errorCode: Int? = 0
        var errorMsg: String? = null
        reader.beginObject()
        // All bits start set, and each field read clears its own bit (1, 2 or 4). Reading all
        // three leaves -1 with the low three bits cleared, which is -8.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    success = booleanAdapter.fromJson(reader)
                    if (success == null) {
                        throw Util.unexpectedNull("success",
                            "success", reader
                        )
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    errorCode = intAdapter.fromJson(reader)
                    if (errorCode == null) {
                        throw Util.unexpectedNull("errorCode",
                            "error_code", reader
                        )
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
        return if (mask0 == -8) {
            ResetPasswordResponse(
                success = success!!,
                errorCode = errorCode!!,
                errorMsg = errorMsg
            )
        } else {
            // Reached when some field was absent; for example, {"success":true} leaves mask0 at
            // -2. The synthetic constructor takes the values, the mask and a null marker, and it
            // uses the declared default for each still-set bit, so here errorCode becomes 0 and
            // errorMsg null.
            val localConstructor: Constructor<ResetPasswordResponse> = this.constructorRef ?:
                    ResetPasswordResponse::class.java.getDeclaredConstructor(Boolean::class.java,
                            Int::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                success,
                errorCode,
                errorMsg,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ResetPasswordResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.name("error_code")
        intAdapter.toJson(writer, value.errorCode)
        writer.name("error_msg")
        stringAdapter.toJson(writer, value.errorMsg)
        writer.endObject()
    }
}

/*
 * Converts UpdateProfileAlcoholResponse to and from a JSON object with the keys updated,
 * error_code and error_msg. The constructor fetches one Moshi delegate adapter per field type.
 * fromJson reads the keys in any order and records in a bit mask which ones it saw. It then calls
 * the primary constructor if all three keys appeared, and otherwise a reflected defaults
 * constructor so that absent keys take their declared defaults. toJson writes the three keys back
 * in a fixed order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateProfileAlcoholResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateProfileAlcoholResponse>() {
    /**
     * selectName returns the position of a name in this list, so the order must match the when
     * branches: 0 updated, 1 error_code, 2 error_msg.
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
     * Holds the reflected defaults constructor after the first decode that needs it, so later
     * decodes skip the getDeclaredConstructor lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateProfileAlcoholResponse>? = null

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("UpdateProfileAlcoholResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): UpdateProfileAlcoholResponse {
        // These starting values are only placeholders for absent keys; the defaults constructor
        // ignores any argument whose mask bit is still set.
        var updated: Boolean? = false
        var errorCode: Int? = 0
        var errorMsg: String? = null
        // All bits start set, and each key read clears one of them: bit 0 for updated, bit 1 for
        // error_code, bit 2 for error_msg.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are dropped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here raises Moshi's unexpected-null error, because updated and
                    // error_code are read as non-null types.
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
        // For example, if all three keys are read, -1 with bits 0 to 2 cleared is 0xfffffff8, so
        // the primary constructor is used.
        if(mask == 0xfffffff8.toInt()) {
            // All parameters, call constructor directly
            return UpdateProfileAlcoholResponse(
                    updated = updated!!,
                    errorCode = errorCode!!,
                    errorMsg = errorMsg
            )
        }

        // The defaults constructor takes the three values, then the Int mask, then the constructor
        // marker, which is passed as null.
        val constructorRef =
                constructorRef ?: UpdateProfileAlcoholResponse::class.java.getDeclaredConstructor(
                    Boolean::class.java, Int::class.java, String::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // For example, if only updated was present, the mask is 0xfffffffd with bit 0 cleared, so
        // errorCode and errorMsg take their defaults.
        return constructorRef.newInstance(updated, errorCode, errorMsg, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: UpdateProfileAlcoholResponse?) {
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

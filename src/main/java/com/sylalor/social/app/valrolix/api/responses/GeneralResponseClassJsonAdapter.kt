/*
 * Converts GeneralResponseClass to and from JSON with Moshi. fromJson tracks which of the two keys
 * it saw in a mask: when both are present it calls the constructor directly, otherwise it uses a
 * cached reflective default-argument constructor. toJson writes both keys in order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GeneralResponseClassJsonAdapter(moshi: Moshi) : JsonAdapter<GeneralResponseClass>() {

    /**
     * error_code is index and bit 0; error_msg is index and bit 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error_code",
            "error_msg")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "errorCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "errorMsg")

    @Volatile
    private var constructorRef: Constructor<GeneralResponseClass>? = null

    override fun fromJson(reader: JsonReader): GeneralResponseClass {
        var errorCode: Int? = 0
        var errorMsg: String? = null
        // Starts with every bit set; each key read clears its own bit.
        var mask = -1

        reader.beginObject();
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for error_code throws, naming both the property and the key.
                    errorCode = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("errorCode", "error_code", reader)

                    mask = mask and 1.inv()
                }
                1 -> {
                    errorMsg = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
            }
        }
        reader.endObject()

        // -4 is -1 with bits 0 and 1 cleared, so both keys were present. An object with only
        // error_code leaves mask -2, and errorMsg then takes its default of null.
        if (mask == -4) {
            return GeneralResponseClass(
                errorCode = errorCode!!,
                errorMsg = errorMsg)
        } else {
            // Looks up the constructor taking Int and String, then the Int mask and the marker,
            // and caches it in constructorRef.
            val localConstructor: Constructor<GeneralResponseClass> = this.constructorRef
                    ?: GeneralResponseClass::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }

            // The errorCode local still holds 0 when the key was absent, but bit 0 stays set, so
            // the constructor applies its own default instead.
            return localConstructor.newInstance(errorCode, errorMsg, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter,
                        value_: GeneralResponseClass?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Writes both keys even when errorMsg is null, leaving null handling to the string adapter
        // and the writer.
        writer.beginObject()
        writer.name("error_code")
        this.intAdapter.toJson(writer, value_.errorCode)

        writer.name("error_msg")
        this.stringAdapter.toJson(writer, value_.errorMsg)

        writer.endObject()
    }

    override fun toString(): String {
        // 42 is the 21-character prefix, the 20-character class name and the closing parenthesis.
        val stringBuilder = StringBuilder(42)
        stringBuilder.append("GeneratedJsonAdapter(").append("GeneralResponseClass")
                .append(')')

        return stringBuilder.toString()
    }
}

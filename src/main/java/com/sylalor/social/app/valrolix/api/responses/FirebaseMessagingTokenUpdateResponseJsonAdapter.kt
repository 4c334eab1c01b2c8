/*
 * Reads and writes FirebaseMessagingTokenUpdateResponse with Moshi, following the same pattern as
 * the other response adapters: options index, when branch and mask bit line up per key. A full
 * object goes through the primary constructor, and a partial one goes through a cached reflective
 * default-argument constructor.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FirebaseMessagingTokenUpdateResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<FirebaseMessagingTokenUpdateResponse>() {

    /**
     * The order sets the index from selectName and the mask bit: updated is 0, error_code is 1 and
     * error_msg is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("updated", "error_code",
            "error_msg")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "updated")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "errorCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "errorMsg")

    @Volatile
    private var constructorRef: Constructor<FirebaseMessagingTokenUpdateResponse>? = null

    override fun fromJson(reader: JsonReader): FirebaseMessagingTokenUpdateResponse {
        var updated: Boolean? = false
        var errorCode: Int? = 0
        var errorMsg: String? = null
        // All bits start set; reading a key clears its bit, so any bit left set marks a parameter
        // that takes its default.
        var mask = -1

        reader.beginObject();
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so parsing continues at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for updated or error_code throws with both names, whereas
                    // error_msg accepts null.
                    updated = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("updated", "updated", reader)

                    mask = mask and 1.inv()
                }
                1 -> {
                    errorCode = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("errorCode", "error_code", reader)

                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    errorMsg = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
            }
        }
        reader.endObject()

        // -8 is -1 with bits 0 to 2 cleared, meaning all three keys were read. Example:
        // {"updated": true} leaves mask -2, so this check fails and the reflective path supplies 0
        // and null.
        if (mask == -8) {
            return FirebaseMessagingTokenUpdateResponse(
                updated = updated!!,
                errorCode = errorCode!!,
                errorMsg = errorMsg)
        } else {
            // The parameter types are Boolean, Int and String for the properties, followed by the
            // Int mask and the default-constructor marker.
            val localConstructor: Constructor<FirebaseMessagingTokenUpdateResponse> = this.constructorRef
                    ?: FirebaseMessagingTokenUpdateResponse::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }

            // Set mask bits make the constructor ignore the placeholder locals and use defaults;
            // the trailing null fills the marker.
            return localConstructor.newInstance(updated, errorCode, errorMsg, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter,
                        value_: FirebaseMessagingTokenUpdateResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Always emits all three keys in fixed order, with errorMsg passed even when null.
        writer.beginObject()
        writer.name("updated")
        this.booleanAdapter.toJson(writer, value_.updated)

        writer.name("error_code")
        this.intAdapter.toJson(writer, value_.errorCode)

        writer.name("error_msg")
        this.stringAdapter.toJson(writer, value_.errorMsg)

        writer.endObject()
    }

    override fun toString(): String {
        // 58 equals the 21-character prefix plus the 36-character class name plus the closing
        // parenthesis.
        val stringBuilder = StringBuilder(58)
        stringBuilder.append("GeneratedJsonAdapter(").append("FirebaseMessagingTokenUpdateResponse")
                .append(')')

        return stringBuilder.toString()
    }
}

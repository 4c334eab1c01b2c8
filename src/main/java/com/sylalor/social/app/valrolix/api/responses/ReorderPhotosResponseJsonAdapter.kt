/*
 * Reads and writes ReorderPhotosResponse as a JSON object with keys updated, error_code and
 * error_msg using Moshi. fromJson tracks which of the three parameters appeared in an int mask
 * whose bits start set and are cleared per key. It then either calls the constructor directly or
 * passes the mask to Kotlin's defaults constructor, so missing parameters get their declared
 * defaults. toJson always emits all three keys in the option order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReorderPhotosResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReorderPhotosResponse>() {
    /**
     * Indices returned by selectName follow this order, which must match the when branches and the
     * bit each branch clears.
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
     * Holds the defaults constructor once the first incomplete object needs it, so later reads
     * skip the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ReorderPhotosResponse>? = null

    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("ReorderPhotosResponse").append(')') }

    override fun fromJson(reader: JsonReader): ReorderPhotosResponse {
        // Start values mirror the declared defaults and must stay non-null, since newInstance
        // hands them to primitive parameters even when the mask tells Kotlin to ignore them.
        var updated: Boolean? = false
        var errorCode: Int? = 0
        var errorMsg: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Each selected index maps to one parameter, and -1 means the key is not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    updated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated",
                            "updated", reader)
                    // $mask = $mask and (1 shl 0).inv()
                    mask0 = mask0 and -2
                }
                1 -> {
                    // A JSON null for error_code throws instead of leaving the default 0.
                    errorCode = errorCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
                            "error_code", reader)
                    // $mask = $mask and (1 shl 1).inv()
                    mask0 = mask0 and -3
                }
                2 -> {
                    errorMsg = errorMsgAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 2).inv()
                    mask0 = mask0 and -5
                }
            }
        }
        reader.endObject()
        // -8 is all bits set except the low three, so every key was read. For example,
        // {"error_code":5} clears only bit 1, giving -3, so the reflective path builds the object
        // with updated false and errorMsg null.
        if (mask0 == -8) {
            // All parameters with defaults are set, invoke the constructor directly
            return ReorderPhotosResponse(
                    updated = updated!!,
                    errorCode = errorCode!!,
                    errorMsg = errorMsg
                )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ReorderPhotosResponse>
                    = this.constructorRef ?:
                        ReorderPhotosResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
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

    override fun toJson(writer: JsonWriter, value_: ReorderPhotosResponse?) {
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

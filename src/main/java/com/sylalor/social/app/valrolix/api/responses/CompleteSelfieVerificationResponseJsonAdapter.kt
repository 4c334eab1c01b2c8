/*
 * Converts CompleteSelfieVerificationResponse to and from JSON with the keys completed, error_code
 * and error_msg. fromJson skips unknown keys and clears one bit of mask0 for each known key. The
 * mask then chooses between the plain constructor and the reflected default-argument constructor,
 * which is looked up once and kept in constructorRef. toJson writes the three keys in order and
 * rejects a null value.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CompleteSelfieVerificationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CompleteSelfieVerificationResponse>() {
    /**
     * selectName returns the position in this list, and the when branches in fromJson depend on
     * that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("completed",
        "error_code", "error_msg")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "completed")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "errorCode")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "errorMsg")

    @Volatile
    private var constructorRef: Constructor<CompleteSelfieVerificationResponse>? = null

    override fun toString(): String = ("GeneratedJsonAdapter(" + "CompleteSelfieVerificationResponse"
            + ")")

    override fun fromJson(reader: JsonReader): CompleteSelfieVerificationResponse? {
        var completed: Boolean? = false
        var errorCode: Int? = 0
        var errorMsg: String? = null
        // Starts with all bits set; bits 0, 1 and 2 are cleared when completed, error_code and
        // error_msg are read.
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
                    // A JSON null for completed throws rather than leaving the false placeholder.
                    completed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "completed", "completed", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    errorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
                        "error_code", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // An explicit null still marks error_msg as present.
                    errorMsg = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"completed":true,"error_code":0} clears bits 0 and 1 only, so mask0 is
        // 0xfffffffb and the else branch supplies the null default for errorMsg.
        return if (mask0 == 0xfffffff8.toInt()) {
            CompleteSelfieVerificationResponse(
                completed = completed!!,
                errorCode = errorCode!!,
                errorMsg = errorMsg
            )
        } else {
            // Some fields were absent: use the synthetic constructor that fills in the defaults
            val localConstructor: Constructor<CompleteSelfieVerificationResponse> =
                this.constructorRef
            ?: CompleteSelfieVerificationResponse::class.java.getDeclaredConstructor(Boolean::class.java,
                Int::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The constructor applies defaults for set bits; the last argument is the marker
            // parameter and is passed as null.
            localConstructor.newInstance(completed, errorCode, errorMsg, mask0, null)
        }
    }

    @SuppressWarnings("DEPRECATION")
    override fun toJson(writer: JsonWriter, value_: CompleteSelfieVerificationResponse?) {
        // Writing a null response needs a nullSafe() wrapper around this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("completed")
        booleanAdapter.toJson(writer, value_.completed)
        writer.name("error_code")
        intAdapter.toJson(writer, value_.errorCode)
        writer.name("error_msg")
        stringAdapter.toJson(writer, value_.errorMsg)
        writer.endObject()
    }
}

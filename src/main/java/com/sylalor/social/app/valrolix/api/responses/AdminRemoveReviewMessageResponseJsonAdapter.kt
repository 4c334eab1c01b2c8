/*
 * Reads and writes AdminRemoveReviewMessageResponse as a JSON object with the keys deleted,
 * error_code and error_msg. Each key read clears one bit of mask0. A complete object goes straight
 * to the constructor. A partial one goes through the cached default-argument constructor, which
 * fills in false, 0 or null for the missing keys. Unknown keys are skipped.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdminRemoveReviewMessageResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdminRemoveReviewMessageResponse>() {
    /**
     * Position in this list is the number selectName returns, matched by the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deleted", "error_code",
        "error_msg")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "deleted")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "errorCode")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "errorMsg")

    @Volatile
    private var constructorRef: Constructor<AdminRemoveReviewMessageResponse>? = null

    override fun toString(): String = ("GeneratedJsonAdapter(" + "AdminRemoveReviewMessageResponse"
            + ")")

    override fun fromJson(reader: JsonReader): AdminRemoveReviewMessageResponse? {
        var deleted: Boolean? = false
        var errorCode: Int? = 0
        var errorMsg: String? = null
        // Bits 0, 1 and 2 stand for deleted, error_code and error_msg; -1 means none have been
        // seen yet.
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
                    // A null "deleted" value throws through Util.unexpectedNull rather than
                    // defaulting to false.
                    deleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted",
                        "deleted", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    errorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
                        "error_code", reader)
                    // A repeated key overwrites the earlier value; clearing an already cleared bit
                    // changes nothing.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    errorMsg = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Only when all three bits are cleared does mask0 equal 0xfffffff8; for example
        // {"deleted":true} leaves bits 1 and 2 set.
        return if (mask0 == 0xfffffff8.toInt()) {
            AdminRemoveReviewMessageResponse(
                deleted = deleted!!,
                errorCode = errorCode!!,
                errorMsg = errorMsg
            )
        } else {
            // Some fields were absent: use the synthetic constructor that fills in the defaults
            val localConstructor: Constructor<AdminRemoveReviewMessageResponse> = this.constructorRef
            ?: AdminRemoveReviewMessageResponse::class.java.getDeclaredConstructor(Boolean::class.java,
                Int::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The set bits in mask0 tell the constructor which arguments to replace with defaults;
            // the final null is for the marker parameter.
            localConstructor.newInstance(deleted, errorCode, errorMsg, mask0, null)
        }
    }

    @SuppressWarnings("DEPRECATION")
    override fun toJson(writer: JsonWriter, value_: AdminRemoveReviewMessageResponse?) {
        // This adapter writes only non-null objects; nullable values need nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deleted")
        booleanAdapter.toJson(writer, value_.deleted)
        writer.name("error_code")
        intAdapter.toJson(writer, value_.errorCode)
        writer.name("error_msg")
        stringAdapter.toJson(writer, value_.errorMsg)
        writer.endObject()
    }
}

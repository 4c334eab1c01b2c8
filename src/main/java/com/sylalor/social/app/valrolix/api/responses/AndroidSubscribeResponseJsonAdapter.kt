/*
 * Maps AndroidSubscribeResponse to and from JSON, translating the key purchase_successful to the
 * property subscribed. While reading, mask0 records which keys were present. Complete input uses
 * the plain constructor. Otherwise reflection on the default-argument constructor, cached in
 * constructorRef, supplies the defaults. Writing always emits all three keys, in the same order as
 * options.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AndroidSubscribeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AndroidSubscribeResponse>()
{
    /**
     * The index here selects the when branch in fromJson, so the key is purchase_successful even
     * though the property is subscribed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("purchase_successful",
        "error_code", "error_msg")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "subscribed")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "errorCode")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "errorMsg")

    @Volatile
    private var constructorRef: Constructor<AndroidSubscribeResponse>? = null

    override fun toString(): String = ("GeneratedJsonAdapter(" + "AndroidSubscribeResponse"
            + ")")

    override fun fromJson(reader: JsonReader): AndroidSubscribeResponse? {
        var subscribed: Boolean? = false
        var errorCode: Int? = 0
        var errorMsg: String? = null
        // Bit 0 is purchase_successful, bit 1 is error_code and bit 2 is error_msg; a bit left set
        // means that key never appeared.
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
                    subscribed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "subscribed", "purchase_successful", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    errorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
                        "error_code", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A null message is allowed and still clears bit 2.
                    errorMsg = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // With all keys present, mask0 is 0xfffffff8. If only purchase_successful arrives, mask0
        // is 0xfffffffe, so reflection supplies 0 and null.
        return if (mask0 == 0xfffffff8.toInt()) {
            AndroidSubscribeResponse(
                subscribed = subscribed!!,
                errorCode = errorCode!!,
                errorMsg = errorMsg
            )
        } else {
            // Some fields were absent: use the synthetic constructor that fills in the defaults
            val localConstructor: Constructor<AndroidSubscribeResponse> = this.constructorRef
            ?: AndroidSubscribeResponse::class.java.getDeclaredConstructor(Boolean::class.java,
                Int::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The false and 0 placeholders are passed but are replaced by defaults wherever their
            // bit is set.
            localConstructor.newInstance(subscribed, errorCode, errorMsg, mask0,
                null)
        }
    }

    @SuppressWarnings("DEPRECATION")
    override fun toJson(writer: JsonWriter, value_: AndroidSubscribeResponse?) {
        // Null responses must go through nullSafe(); this method writes only objects.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("purchase_successful")
        booleanAdapter.toJson(writer, value_.subscribed)
        writer.name("error_code")
        intAdapter.toJson(writer, value_.errorCode)
        writer.name("error_msg")
        stringAdapter.toJson(writer, value_.errorMsg)
        writer.endObject()
    }
}

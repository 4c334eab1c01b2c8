/*
 * Converts AdminGrantFreePremiumResponse to and from JSON. fromJson records in a bitmask which of
 * the three keys appeared. If all appeared it calls the plain constructor; otherwise it calls
 * Kotlin's default-argument constructor through reflection, cached in constructorRef. toJson
 * writes all three names in a fixed order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdminGrantFreePremiumResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdminGrantFreePremiumResponse>() {
    /**
     * The index of each name is the branch number in fromJson: 0 is premium_successful, 1 is
     * error_code and 2 is error_msg, so reordering this list without the branches swaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("premium_successful",
        "error_code", "error_msg")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "premiumSuccessful")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "errorCode")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "errorMsg")

    @Volatile
    private var constructorRef: Constructor<AdminGrantFreePremiumResponse>? = null

    override fun toString(): String = ("GeneratedJsonAdapter(" + "AdminGrantFreePremiumResponse"
            + ")")

    override fun fromJson(reader: JsonReader): AdminGrantFreePremiumResponse? {
        var premiumSuccessful: Boolean? = false
        var errorCode: Int? = 0
        var errorMsg: String? = null
        // Every bit starts set; reading a key clears its bit (bit 0, 1 or 2), so any bit still set
        // marks a missing key.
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
                    // A JSON null throws here rather than becoming false, because the property is
                    // non-null.
                    premiumSuccessful = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "premiumSuccessful", "premium_successful", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    errorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "errorCode", "error_code", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // An explicit null message still counts as present and clears bit 2.
                    errorMsg = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // All three keys read clears bits 0 to 2 of -1, giving 0xfffffff8; a body holding only
        // error_code leaves bits 0 and 2 set and takes the else branch.
        return if (mask0 == 0xfffffff8.toInt()) {
            AdminGrantFreePremiumResponse(
                premiumSuccessful = premiumSuccessful!!,
                errorCode = errorCode!!,
                errorMsg = errorMsg
            )
        } else {
            // Some fields were absent: use the synthetic constructor that fills in the defaults
            val localConstructor: Constructor<AdminGrantFreePremiumResponse> = this.constructorRef
            ?: AdminGrantFreePremiumResponse::class.java.getDeclaredConstructor(Boolean::class.java,
                Int::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For each bit still set in mask0, the constructor uses the default in place of the
            // placeholder; the trailing null fills the marker parameter.
            localConstructor.newInstance(premiumSuccessful, errorCode, errorMsg, mask0,
                null)
        }
    }

    @SuppressWarnings("DEPRECATION")
    override fun toJson(writer: JsonWriter, value_: AdminGrantFreePremiumResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("premium_successful")
        booleanAdapter.toJson(writer, value_.premiumSuccessful)
        writer.name("error_code")
        intAdapter.toJson(writer, value_.errorCode)
        writer.name("error_msg")
        stringAdapter.toJson(writer, value_.errorMsg)
        writer.endObject()
    }
}

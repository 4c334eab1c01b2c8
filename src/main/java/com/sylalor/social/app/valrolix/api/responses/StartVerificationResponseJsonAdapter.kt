/*
 * Converts StartVerificationResponse to and from JSON with five keys. fromJson matches each key
 * against options and parses it with the int, long or string adapter. It fails on JSON null for
 * any non-null field and clears one bit per field in mask0. When all five keys were present, the
 * constructor is called with the parsed values. Otherwise the cached default-argument constructor
 * receives the mask, so absent fields get their declared defaults. toJson writes all five keys in
 * declaration order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StartVerificationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StartVerificationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("photo_version_1", "photo_version_2",
        "verification_id", "error_code", "error_msg")

    /**
     * One Int adapter is shared by photo_version_1, photo_version_2 and error_code.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "photoVersion1")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "verificationId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "errorMsg")

    @Volatile
    private var constructorRef: Constructor<StartVerificationResponse>? = null

    /**
     * 47 is 21 prefix characters, 25 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("StartVerificationResponse").append(')') }

    override fun fromJson(reader: JsonReader): StartVerificationResponse {
        // These starting values of 0 differ from the declared -1 defaults but never reach the
        // object. An unread field keeps its bit set, and the constructor applies -1 instead.
        var photoVersion1: Int? = 0
        var photoVersion2: Int? = 0
        var verificationId: Long? = 0L
        var errorCode: Int? = 0
        var errorMsg: String? = null
        reader.beginObject()
        // Bits 1, 2, 4, 8 and 16 mark photoVersion1, photoVersion2, verificationId, errorCode and
        // errorMsg, in the same order as options.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    photoVersion1 = intAdapter.fromJson(reader)
                    if (photoVersion1 == null) {
                        throw Util.unexpectedNull("photoVersion1",
                            "photo_version_1", reader)
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    photoVersion2 = intAdapter.fromJson(reader)
                    if (photoVersion2 == null) {
                        throw Util.unexpectedNull("photoVersion2",
                            "photo_version_2", reader)
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    // verification_id is read as a Long, which matches the Long parameter in both
                    // construction paths.
                    verificationId = longAdapter.fromJson(reader)
                    if (verificationId == null) {
                        throw Util.unexpectedNull("verificationId",
                            "verification_id", reader)
                    }
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    errorCode = intAdapter.fromJson(reader)
                    if (errorCode == null) {
                        throw Util.unexpectedNull("errorCode",
                            "error_code", reader)
                    }
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    errorMsg = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with the low five bits cleared is -32, which is reached only when every key appeared
        // at least once.
        return if (mask0 == -32) {
            StartVerificationResponse(
                photoVersion1 = photoVersion1!!,
                photoVersion2 = photoVersion2!!,
                verificationId = verificationId!!,
                errorCode = errorCode!!,
                errorMsg = errorMsg
            )
        } else {
            // The parameter types must match the synthetic constructor exactly: the five field
            // types, an Int mask and the marker type.
            val localConstructor: Constructor<StartVerificationResponse> =
                    this.constructorRef ?: StartVerificationResponse::class.java.getDeclaredConstructor(
                   Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java,
                   Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // For example, {"verification_id":7} leaves mask0 at -5 because only bit 4 is cleared.
            // The result then has verificationId 7, both photo versions -1, errorCode 0 and
            // errorMsg null.
            localConstructor.newInstance(
                photoVersion1,
                photoVersion2,
                verificationId,
                errorCode,
                errorMsg,
                mask0,
                null
            )
        }
    }

    /**
     * Names are written in the same order as options, each followed by its field's value.
     */
    override fun toJson(writer: JsonWriter, value: StartVerificationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("photo_version_1")
        intAdapter.toJson(writer, value.photoVersion1)
        writer.name("photo_version_2")
        intAdapter.toJson(writer, value.photoVersion2)
        writer.name("verification_id")
        longAdapter.toJson(writer, value.verificationId)
        writer.name("error_code")
        intAdapter.toJson(writer, value.errorCode)
        writer.name("error_msg")
        stringAdapter.toJson(writer, value.errorMsg)
        writer.endObject()
    }
}

/*
 * Converts RequestFirebaseTokenResponse to and from a JSON object with keys firebase_token,
 * error_code and error_msg via Moshi. One nullable string adapter serves both the token and the
 * message, and only error_code rejects an explicit null. fromJson records the keys it sees in a
 * bit mask. It then calls the constructor directly when all three appear, or otherwise the cached
 * Kotlin defaults constructor. toJson writes the three keys in option order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RequestFirebaseTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestFirebaseTokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "firebase_token",
            "error_code",
            "error_msg")

    /**
     * Serves both firebaseToken and errorMsg, which share the nullable String type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "firebaseToken")

    private val errorCodeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "errorCode")

    @Volatile
    private var constructorRef: Constructor<RequestFirebaseTokenResponse>? = null

    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("RequestFirebaseTokenResponse").append(')') }

    override fun fromJson(reader: JsonReader): RequestFirebaseTokenResponse {
        // Only errorCode needs a non-null start, because its reflective slot is a primitive int;
        // the strings may start null.
        var firebaseToken: String? = null
        var errorCode: Int? = 0
        var errorMsg: String? = null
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
                    // A JSON null is accepted and still clears bit 0, giving the same null the
                    // default would.
                    firebaseToken = stringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 0).inv()
                    mask0 = mask0 and -2
                }
                1 -> {
                    errorCode = errorCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
                            "error_code", reader)
                    // $mask = $mask and (1 shl 1).inv()
                    mask0 = mask0 and -3
                }
                2 -> {
                    errorMsg = stringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 2).inv()
                    mask0 = mask0 and -5
                }
            }
        }
        reader.endObject()
        // -8 means bits 0 to 2 were all cleared. For example, {"error_code":0} clears only bit 1,
        // leaving -3, so the defaults constructor supplies a null token and a null message.
        if (mask0 == -8) {
            // All parameters with defaults are set, invoke the constructor directly
            return RequestFirebaseTokenResponse(
                    firebaseToken = firebaseToken,
                    errorCode = errorCode!!,
                    errorMsg = errorMsg
                )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RequestFirebaseTokenResponse>
                    = this.constructorRef ?:
                        RequestFirebaseTokenResponse::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                    firebaseToken,
                    errorCode,
                    errorMsg,
                    mask0,
                    null
                )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RequestFirebaseTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firebase_token")
        // A null token is handed to the string adapter rather than skipped here.
        stringAdapter.toJson(writer, value_.firebaseToken)
        writer.name("error_code")
        errorCodeAdapter.toJson(writer, value_.errorCode)
        writer.name("error_msg")
        stringAdapter.toJson(writer, value_.errorMsg)
        writer.endObject()
    }
}

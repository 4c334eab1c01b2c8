/*
 * Converts a ValidateFacebookAccessTokenResponse to and from a JSON object with the keys error,
 * first_name, id, error_code and error_msg. fromJson reads the keys in any order and records in a
 * bit mask which of them appeared. If all five appeared it calls the plain constructor; otherwise
 * it calls a reflectively found defaults constructor that fills in the rest. toJson writes the
 * five keys in a fixed order. The delegate adapters are fetched once from Moshi when the adapter
 * is built and are reused on every call.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The order of names in options fixes the index that selectName returns, so it must match the
 * branches in fromJson.
 */
class ValidateFacebookAccessTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ValidateFacebookAccessTokenResponse>() { private val options: JsonReader.Options = JsonReader.Options.of("error", "first_name", "id", "error_code", "error_msg")

    private val nullableFacebookErrorResponseAdapter: JsonAdapter<FacebookErrorResponse?> = moshi.adapter<FacebookErrorResponse?>(
        FacebookErrorResponse::class.java, emptySet(), "facebookError")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "firstName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Integer.TYPE, emptySet(), "errorCode")

    /**
     * Cached after the first lookup so reflection runs only once; Volatile lets a constructor
     * stored by one thread be seen by the others, and a race at worst looks it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<ValidateFacebookAccessTokenResponse>? = null

    public override fun fromJson(reader: JsonReader): ValidateFacebookAccessTokenResponse {
        reader.beginObject()
        var facebookErrorResponse: FacebookErrorResponse? = null
        var firstName: String? = null
        var id: String? = null
        var errorCode: Int = 0
        var errorMsg: String? = null
        // Each set bit marks a property that was not read and keeps its default value
        var mask = -1
        // A repeated key overwrites the earlier value, and its bit stays cleared.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    facebookErrorResponse = this.nullableFacebookErrorResponseAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    firstName = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    // A null result for error_code is reported as an error, because the Int
                    // property has no null value.
                    errorCode = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode", "error_code", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    errorMsg = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // response are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with its low five bits cleared, which means every key appeared and no defaults
        // are needed.
        if (mask == -32) {
            return ValidateFacebookAccessTokenResponse(facebookErrorResponse, firstName, id, errorCode, errorMsg)
        }
        // Missing properties are filled in by the synthetic defaults constructor
        val localConstructor: Constructor<ValidateFacebookAccessTokenResponse> = this.constructorRef
            ?: ValidateFacebookAccessTokenResponse::class.java.getDeclaredConstructor(
                FacebookErrorResponse::class.java,
                String::class.java,
                String::class.java,
                Integer.TYPE,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: if only id was present, mask is -1 and 4.inv(), which is -5, so the bits for
        // the other four stay set and those properties take their defaults; the trailing null
        // fills the marker parameter.
        return localConstructor.newInstance(facebookErrorResponse, firstName, id, errorCode, errorMsg, mask, null)
    }

    public override fun toJson(writer: JsonWriter, validateFacebookAccessTokenResponse: ValidateFacebookAccessTokenResponse?) {
        if (validateFacebookAccessTokenResponse == null) {
            // A nullable value has to be handled by wrapping this adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        this.nullableFacebookErrorResponseAdapter.toJson(writer, validateFacebookAccessTokenResponse.error)
        writer.name("first_name")
        this.nullableStringAdapter.toJson(writer, validateFacebookAccessTokenResponse.firstName)
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, validateFacebookAccessTokenResponse.id)
        writer.name("error_code")
        this.intAdapter.toJson(writer, validateFacebookAccessTokenResponse.errorCode)
        writer.name("error_msg")
        this.nullableStringAdapter.toJson(writer, validateFacebookAccessTokenResponse.errorMsg)
        writer.endObject()
    }

    public override fun toString(): String { val sb: StringBuilder = StringBuilder(57); sb.append("GeneratedJsonAdapter(").append("ValidateFacebookAccessTokenResponse"); sb.append(')'); val string: String = sb.toString(); return string }
}

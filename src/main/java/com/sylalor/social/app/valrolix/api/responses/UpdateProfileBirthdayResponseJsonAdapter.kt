/*
 * Converts UpdateProfileBirthdayResponse to and from JSON with the keys birthday, age, error_code
 * and error_msg. fromJson clears one bit of a mask for each key it reads. If all four keys are
 * present it calls the primary constructor; otherwise it calls a cached, reflected defaults
 * constructor so that missing keys fall back to the defaults the class declares. A single nullable
 * string adapter serves both birthday and error_msg. toJson writes all four keys in a fixed order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateProfileBirthdayResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateProfileBirthdayResponse>() {
    /**
     * The position of each name is the index that selectName returns, and it must match the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("birthday", "age", "error_code",
            "error_msg")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "birthday")

    /**
     * javaObjectType makes this a boxed Integer adapter, so a JSON null age reads as null instead
     * of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "age")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "errorCode")

    /**
     * Cached after its first reflective lookup, which runs only when at least one key is missing.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateProfileBirthdayResponse>? = null

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("UpdateProfileBirthdayResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): UpdateProfileBirthdayResponse {
        var birthday: String? = null
        var age: Int? = null
        var errorCode: Int? = 0
        var errorMsg: String? = null
        // Bits 0 to 3 stand for birthday, age, error_code and error_msg; a bit that stays set
        // tells the defaults constructor to use the declared default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped, both name and value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    birthday = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    age = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    // error_code is the only field here that rejects a JSON null.
                    errorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode",
                            "error_code", reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    errorMsg = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // If all four keys are read, -1 with bits 0 to 3 cleared is 0xfffffff0, so the primary
        // constructor is used.
        if(mask == 0xfffffff0.toInt()) {
            // All parameters, call constructor directly
            return UpdateProfileBirthdayResponse(
                    birthday = birthday,
                    age = age,
                    errorCode = errorCode!!,
                    errorMsg = errorMsg
            )
        }

        // The parameter types must match the class: a boxed Integer for the nullable age, a
        // primitive int for errorCode, then the mask int and the marker.
        val constructorRef =
                constructorRef ?:
                UpdateProfileBirthdayResponse::class.java.getDeclaredConstructor(String::class.java,
                    Integer::class.java, Int::class.java, String::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // For example, if only error_code was present, the mask is 0xfffffffb, so birthday, age
        // and errorMsg all take their null defaults.
        return constructorRef.newInstance(birthday, age, errorCode, errorMsg, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: UpdateProfileBirthdayResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("birthday")
        nullableStringAdapter.toJson(writer, value.birthday)
        writer.name("age")
        nullableIntAdapter.toJson(writer, value.age)
        writer.name("error_code")
        intAdapter.toJson(writer, value.errorCode)
        writer.name("error_msg")
        nullableStringAdapter.toJson(writer, value.errorMsg)
        writer.endObject()
    }
}

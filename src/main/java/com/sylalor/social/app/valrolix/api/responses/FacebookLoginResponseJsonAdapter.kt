/*
 * Converts FacebookLoginResponse to and from JSON with Moshi's streaming reader and writer.
 * fromJson walks the object key by key, matching each name against options and reading its value
 * with one of four adapters taken from the Moshi instance, while a bit mask records which keys
 * were seen. When all thirteen keys appear, the primary constructor is called directly; otherwise
 * a default-argument constructor, found by reflection and cached in constructorRef, fills absent
 * fields from the class defaults. toJson writes all thirteen keys in a fixed order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi is passed in so the per-type adapters are looked up once, at construction, and reused on
 * every call.
 */
class FacebookLoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FacebookLoginResponse>() {

    /**
     * A key's position in this list is the index selectName returns and also the bit cleared in
     * mask. Adding or reordering keys therefore means changing the when branches, the mask bit
     * numbers, the -8192 check and the constructor parameter types together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "user_id", "token", "gender", "new_registration", "verification_status",
            "gender_denied", "birthday_denied", "email_denied", "user_name", "user_email",
            "user_birthday", "error_code", "error_msg"
            )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "userId")

    /**
     * This single instance serves all seven String fields, not only token.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "token")

    /**
     * Serves the four Boolean fields: new_registration, gender_denied, birthday_denied and
     * email_denied.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "newRegistration")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "errorCode")

    @Volatile
    private var constructorRef: Constructor<FacebookLoginResponse>? = null

    /**
     * Reads one JSON object and builds the response. Keys may come in any order, and unknown keys
     * are skipped. A JSON null on a Long, Int or Boolean key throws, while String keys accept
     * null.
     */
    override fun fromJson(reader: JsonReader): FacebookLoginResponse {
        // The locals start at the class defaults but are typed nullable. For keys that never
        // appear, these values are still passed, but the matching mask bit makes the constructor
        // ignore them and use its own default.
        var userId: Long? = 0L
        var token: String? = null
        var gender: String? = null
        var newRegistration: Boolean? = false
        var verificationStatus: String? = null
        var genderDenied: Boolean? = false
        var birthdayDenied: Boolean? = false
        var emailDenied: Boolean? = false
        var userName: String? = null
        var userEmail: String? = null
        var userBirthday: String? = null
        var errorCode: Int? = 0
        var errorMsg: String? = null
        // -1 has every bit set, meaning every parameter still wants its default; reading key i
        // clears bit i.
        var mask = -1

        reader.beginObject();
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key that is not in options is skipped together with its value, so the
                    // reader stays positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here becomes an exception that names both the Kotlin property
                    // and the JSON key, rather than leaving userId unset.
                    userId = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userId", "user_id", reader)

                    // Clearing bit 0 tells the constructor to use the value just read. A repeated
                    // key simply overwrites the local and clears the same bit again.
                    mask = mask and 1.inv()
                }
                1 -> {
                    // Nullable fields assign straight from the adapter, so an explicit JSON null
                    // is stored as null and still counts as present.
                    token = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    gender = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    newRegistration = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("newRegistration", "new_registration", reader)

                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    verificationStatus = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    genderDenied = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("genderDenied", "gender_denied", reader)

                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    birthdayDenied = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("birthdayDenied", "birthday_denied",
                                    reader)

                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    emailDenied = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("emailDenied", "email_denied", reader)

                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    userName = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 8).inv()
                }
                9 -> {
                    userEmail = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 9).inv()
                }
                10 -> {
                    userBirthday = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 10).inv()
                }
                11 -> {
                    errorCode = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("errorCode", "error_code", reader)

                    mask = mask and (1 shl 11).inv()
                }
                12 -> {
                    errorMsg = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 12).inv()
                }
            }
        }
        reader.endObject()
        // -8192 is -1 with bits 0 through 12 cleared, which happens only when every one of the
        // thirteen keys was read. No defaults are needed then, so the plain constructor is called.
        // The !! operators cannot fail, because those locals start non-null and the elvis throws
        // block any null assignment.
        if (mask == -8192) {
            return FacebookLoginResponse(
                userId = userId!!,
                token = token,
                gender = gender,
                newRegistration = newRegistration!!,
                verificationStatus = verificationStatus,
                genderDenied = genderDenied!!,
                birthdayDenied = birthdayDenied!!,
                emailDenied = emailDenied!!,
                userName = userName,
                userEmail = userEmail,
                userBirthday = userBirthday,
                errorCode = errorCode!!,
                errorMsg = errorMsg
                )
        } else {
            // The parameter types follow the thirteen properties in order, then an Int for the
            // mask and the marker type of Kotlin's default-argument constructor. Example: JSON
            // holding only user_id and token gives mask -1 & ~1 & ~2 = -4. Bits 2 to 12 stay set,
            // so gender through errorMsg take their defaults.
            val localConstructor: Constructor<FacebookLoginResponse> = this.constructorRef
                    ?: FacebookLoginResponse::class.java.getDeclaredConstructor(
                            Long::class.javaPrimitiveType, String::class.java, String::class.java,
                            Boolean::class.javaPrimitiveType, String::class.java,
                            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                            String::class.java, Int::class.javaPrimitiveType, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Stored so that later partial objects skip getDeclaredConstructor.
                        this.constructorRef = it

                    }

            // The mask selects which arguments are replaced by defaults. The final null fills the
            // marker parameter, which carries no value.
            return localConstructor.newInstance(userId, token, gender, newRegistration,
                    verificationStatus, genderDenied, birthdayDenied, emailDenied, userName,
                    userEmail, userBirthday, errorCode, errorMsg, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: FacebookLoginResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        // Writes each property under its JSON key in options order. Null Strings are still handed
        // to stringAdapter, so the writer's own settings decide how they appear.
        writer.beginObject()
        writer.name("user_id")
        this.longAdapter.toJson(writer, value_.userId)

        writer.name("token")
        this.stringAdapter.toJson(writer, value_.token)

        writer.name("gender")
        this.stringAdapter.toJson(writer, value_.gender)

        writer.name("new_registration")
        this.booleanAdapter.toJson(writer, value_.newRegistration)

        writer.name("verification_status")
        this.stringAdapter.toJson(writer, value_.verificationStatus)

        writer.name("gender_denied")
        this.booleanAdapter.toJson(writer, value_.genderDenied)

        writer.name("birthday_denied")
        this.booleanAdapter.toJson(writer, value_.birthdayDenied)

        writer.name("email_denied")
        this.booleanAdapter.toJson(writer, value_.emailDenied)

        writer.name("user_name")
        this.stringAdapter.toJson(writer, value_.userName)

        writer.name("user_email")
        this.stringAdapter.toJson(writer, value_.userEmail)

        writer.name("user_birthday")
        this.stringAdapter.toJson(writer, value_.userBirthday)

        writer.name("error_code")
        this.intAdapter.toJson(writer, value_.errorCode)

        writer.name("error_msg")
        this.stringAdapter.toJson(writer, value_.errorMsg)

        writer.endObject()
    }

    override fun toString(): String {
        // 43 is the exact length of the result: 21 characters for the prefix, 21 for the class
        // name and one for the closing parenthesis.
        val stringBuilder = StringBuilder(43)
        stringBuilder.append("GeneratedJsonAdapter(").append("FacebookLoginResponse")
                .append(')')

        return stringBuilder.toString()
    }
}

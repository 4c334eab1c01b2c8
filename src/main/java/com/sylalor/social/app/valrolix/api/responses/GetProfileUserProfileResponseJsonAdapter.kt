/*
 * Converts between a JSON profile object and a GetProfileUserProfileResponse, using the 22 keys
 * listed in options. fromJson walks the object key by key and matches each name to an index in
 * options. It reads the value with one of five shared per-type adapters into a local variable and
 * a matching Set flag. Only after the object ends does it copy the flagged values onto a new
 * response, so absent keys keep the response's own defaults. toJson writes every property back
 * under the same keys in the same fixed order.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Gets its delegate adapters from the given Moshi instance once, at construction, and reuses them
 * for every fromJson and toJson call.
 */
class GetProfileUserProfileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetProfileUserProfileResponse>() {

    /**
     * The position of each key here is the number selectName returns, and the when branches in
     * fromJson depend on it. New keys must be appended with a matching new branch. Reordering
     * would send values into the wrong fields: swapping "name" and "birthday" would store the
     * birthday as the name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("user_id", "name", "birthday", "about", "halal", "alcohol",
            "has_children", "marital_status", "muslim_school", "education", "religious",
            "profession", "age", "ethnic", "is_admin", "verified", "photos", "is_premium",
            "firebase_country", "verification_status", "blurred_photos", "travelling")

    /**
     * Non-null Long adapter for user_id; a JSON null for that key ends in the unexpectedNull error
     * in fromJson rather than a null userId.
     */
    private val userIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "userId")

    /**
     * One String adapter is shared by all twelve string-valued keys, not just name.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * Uses the boxed Boolean so a JSON null can be read as null; shared by all seven boolean keys.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isHalal")

    /**
     * Uses the boxed Integer for age, so a JSON null gives a null age instead of an error.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "age")

    /**
     * Reads and writes the photos array as a List of GetProfileProfilePhotoResponse, passing each
     * element to the adapter Moshi provides for that type.
     */
    private val profilePhotosAdapter: JsonAdapter<List<GetProfileProfilePhotoResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            GetProfileProfilePhotoResponse::class.java), emptySet(), "profilePhotos")

    override fun fromJson(reader: JsonReader): GetProfileUserProfileResponse {
        // userId needs no Set flag: a present key can never leave it null, so null already means
        // the key was absent.
        var userId: Long? = null
        var name: String? = null
        // Each Set flag tells two cases apart. A key present with a JSON null gives flag true and
        // value null, which overwrites the default. An absent key gives flag false, which keeps
        // the default.
        var nameSet = false
        var birthday: String? = null
        var birthdaySet = false
        var about: String? = null
        var aboutSet = false
        var halal: Boolean? = null
        var halalSet = false
        var alcohol: Boolean? = null
        var alcoholSet = false
        var hasChildren: Boolean? = null
        var hasChildrenSet = false
        var maritalStatus: String? = null
        var maritalStatusSet = false
        var muslimSchool: String? = null
        var muslimSchoolSet = false
        var education: String? = null
        var educationSet = false
        var religious: String? = null
        var religiousSet = false
        var profession: String? = null
        var professionSet = false
        var age: Int? = null
        var ageSet = false
        var ethnic: String? = null
        var ethnicSet = false
        var isAdmin: Boolean? = null
        var isAdminSet = false
        var verified: String? = null
        var verifiedSet = false
        var profilePhotos: List<GetProfileProfilePhotoResponse>? = null
        var profilePhotosSet = false
        var isPremium: Boolean? = null
        var isPremiumSet = false
        var firebaseCountry: String? = null
        var firebaseCountrySet = false
        var verificationStatus: String? = null
        var verificationStatusSet = false
        var blurredPhotos: Boolean? = null
        var blurredPhotosSet = false
        var travelling: Boolean? = null
        var travellingSet = false
        reader.beginObject()
        // Keys may come in any order, and a repeated key overwrites the earlier value, so the last
        // one wins.
        while (reader.hasNext()) {
            // selectName consumes a matching name and returns its index in options; for an unknown
            // name it returns -1 and leaves the name unread.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well, whatever its shape, or the next
                    // selectName would try to read it as a name.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for user_id aborts the whole parse with an error naming both the
                    // property userId and the key user_id.
                    userId = userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "user_id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    nameSet = true
                }
                2 -> {
                    birthday = stringAdapter.fromJson(reader)
                    birthdaySet = true
                }
                3 -> {
                    about = stringAdapter.fromJson(reader)
                    aboutSet = true
                }
                4 -> {
                    halal = booleanAdapter.fromJson(reader)
                    halalSet = true
                }
                5 -> {
                    alcohol = booleanAdapter.fromJson(reader)
                    alcoholSet = true
                }
                6 -> {
                    hasChildren = booleanAdapter.fromJson(reader)
                    hasChildrenSet = true
                }
                7 -> {
                    maritalStatus = stringAdapter.fromJson(reader)
                    maritalStatusSet = true
                }
                8 -> {
                    muslimSchool = stringAdapter.fromJson(reader)
                    muslimSchoolSet = true
                }
                9 -> {
                    education = stringAdapter.fromJson(reader)
                    educationSet = true
                }
                10 -> {
                    religious = stringAdapter.fromJson(reader)
                    religiousSet = true
                }
                11 -> {
                    profession = stringAdapter.fromJson(reader)
                    professionSet = true
                }
                12 -> {
                    // Example: {"age": null} sets ageSet with age null, so the response's age
                    // becomes null; leaving age out keeps whatever the constructor set.
                    age = integerAdapter.fromJson(reader)
                    ageSet = true
                }
                13 -> {
                    ethnic = stringAdapter.fromJson(reader)
                    ethnicSet = true
                }
                14 -> {
                    isAdmin = booleanAdapter.fromJson(reader)
                    isAdminSet = true
                }
                15 -> {
                    verified = stringAdapter.fromJson(reader)
                    verifiedSet = true
                }
                16 -> {
                    profilePhotos = profilePhotosAdapter.fromJson(reader)
                    profilePhotosSet = true
                }
                17 -> {
                    isPremium = booleanAdapter.fromJson(reader)
                    isPremiumSet = true
                }
                18 -> {
                    firebaseCountry = stringAdapter.fromJson(reader)
                    firebaseCountrySet = true
                }
                19 -> {
                    verificationStatus = stringAdapter.fromJson(reader)
                    verificationStatusSet = true
                }
                20 -> {
                    blurredPhotos = booleanAdapter.fromJson(reader)
                    blurredPhotosSet = true
                }
                21 -> {
                    travelling = booleanAdapter.fromJson(reader)
                    travellingSet = true
                }
            }
        }
        // Consumes the closing brace so the reader is left just after this object for the caller.
        reader.endObject()
        // Builds with the no-argument constructor and then overwrites only what the JSON supplied.
        // For example, {"user_id": 7, "name": null} sets userId to 7 and name to null and leaves
        // the other twenty properties at their defaults.
        return GetProfileUserProfileResponse().apply {
            // If user_id was absent, the constructor's userId is kept.
            this.userId = userId ?: this.userId
            if(nameSet) {
                this.name = name
            }
            if(birthdaySet) {
                this.birthday = birthday
            }
            if(aboutSet) {
                this.about = about
            }
            if(halalSet) {
                // The halal and alcohol keys land in properties named isHalal and isAlcohol.
                this.isHalal = halal
            }
            if(alcoholSet) {
                this.isAlcohol = alcohol
            }
            if(hasChildrenSet) {
                this.hasChildren = hasChildren
            }
            if(maritalStatusSet) {
                this.maritalStatus = maritalStatus
            }
            if(muslimSchoolSet) {
                this.muslimSchool = muslimSchool
            }
            if(educationSet) {
                this.education = education
            }
            if(religiousSet) {
                this.religious = religious
            }
            if(professionSet) {
                this.profession = profession
            }
            if(ageSet) {
                this.age = age
            }
            if(ethnicSet) {
                this.ethnic = ethnic
            }
            if(isAdminSet) {
                this.isAdmin = isAdmin
            }
            if(verifiedSet) {
                this.verified = verified
            }
            if(profilePhotosSet) {
                // The photos key maps to the profilePhotos property.
                this.profilePhotos = profilePhotos
            }
            if(isPremiumSet) {
                this.isPremium = isPremium
            }
            if(firebaseCountrySet) {
                this.firebaseCountry = firebaseCountry
            }
            if(verificationStatusSet) {
                this.verificationStatus = verificationStatus
            }
            if(blurredPhotosSet) {
                this.blurredPhotos = blurredPhotos
            }
            if(travellingSet) {
                this.travelling = travelling
            }
        }
    }

    /**
     * Writes all 22 properties, nulls included, in the order of options; whether a null property's
     * name actually appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: GetProfileUserProfileResponse?) {
        // A null response is rejected outright; to write null, callers must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        userIdAdapter.toJson(writer, value.userId)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("birthday")
        stringAdapter.toJson(writer, value.birthday)

        writer.name("about")
        stringAdapter.toJson(writer, value.about)

        writer.name("halal")
        booleanAdapter.toJson(writer, value.isHalal)

        writer.name("alcohol")
        booleanAdapter.toJson(writer, value.isAlcohol)

        writer.name("has_children")
        booleanAdapter.toJson(writer, value.hasChildren)

        writer.name("marital_status")
        stringAdapter.toJson(writer, value.maritalStatus)

        writer.name("muslim_school")
        stringAdapter.toJson(writer, value.muslimSchool)

        writer.name("education")
        stringAdapter.toJson(writer, value.education)

        writer.name("religious")
        stringAdapter.toJson(writer, value.religious)

        writer.name("profession")
        stringAdapter.toJson(writer, value.profession)

        writer.name("age")
        integerAdapter.toJson(writer, value.age)

        writer.name("ethnic")
        stringAdapter.toJson(writer, value.ethnic)

        writer.name("is_admin")
        booleanAdapter.toJson(writer, value.isAdmin)

        writer.name("verified")
        stringAdapter.toJson(writer, value.verified)

        writer.name("photos")
        profilePhotosAdapter.toJson(writer, value.profilePhotos)

        writer.name("is_premium")
        booleanAdapter.toJson(writer, value.isPremium)

        writer.name("firebase_country")
        stringAdapter.toJson(writer, value.firebaseCountry)

        writer.name("verification_status")
        stringAdapter.toJson(writer, value.verificationStatus)

        writer.name("blurred_photos")
        booleanAdapter.toJson(writer, value.blurredPhotos)

        writer.name("travelling")
        booleanAdapter.toJson(writer, value.travelling)
        writer.endObject()
    }

    /**
     * The capacity 51 is exactly the length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 29 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(51) {
            append("GeneratedJsonAdapter(")
            append("GetProfileUserProfileResponse")
            append(')')
        }
    }
}

/*
 * Converts profile JSON objects with snake_case keys into GetUserGetUserResponse and back with
 * Moshi. fromJson matches each key to its index in options, reads the value through one of five
 * shared adapters, and clears the matching bit of mask0. When all 22 properties were present it
 * calls the primary constructor. Otherwise it looks up the Kotlin defaults constructor once by
 * reflection, caches it in constructorRef, and passes the mask so absent properties take their
 * declared defaults. toJson writes the same 22 keys in the same order as options.
 */
package com.sylalor.social.app.valrolix.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only to fetch the child adapters while the fields are initialised; it
 * is not kept.
 */
class GetUserGetUserResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetUserGetUserResponse>() {

    @Volatile
    private var constructorRef: Constructor<GetUserGetUserResponse>? = null

    /**
     * A key's position is the index selectName returns, the case number in fromJson and the mask
     * bit that case clears: user_id is 0 and bit 0, and travelling is 21 and bit 21. Inserting a
     * key shifts every later case and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "name", "birthday",
            "about", "halal", "alcohol", "has_children", "marital_status", "muslim_school",
            "education", "religious", "profession", "age", "ethnic", "verified", "photos",
            "is_premium", "firebase_country", "blurred_photos", "is_hidden", "lang_location",
            "travelling")

    /**
     * Non-nullable Long adapter, used only for user_id; fromJson turns a JSON null from it into an
     * error.
     */
    private val userIdAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
            emptySet(), "userId")

    /**
     * Shared by every String property, not just name. Its results go into nullable locals, so a
     * JSON null leaves the property null.
     */
    private val nameAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "name")

    /**
     * Boxed Boolean adapter shared by all seven nullable Boolean properties, from halal to
     * travelling, so a flag can stay null rather than false.
     */
    private val isHalalAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "isHalal")

    /**
     * Boxed Int so that age can be null; no other property uses it.
     */
    private val ageAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
            "age")

    /**
     * Built from a parameterized List type; each element is decoded by the adapter Moshi supplies
     * for GetUserPhotoResponse.
     */
    private val photosAdapter: JsonAdapter<List<GetUserPhotoResponse>> = moshi.adapter<List<GetUserPhotoResponse>>(Types.newParameterizedType(List::class.java, GetUserPhotoResponse::class.java), emptySet(), "photo")

    /**
     * Reads one object. A key that appears twice overwrites the earlier value, and keys not in
     * options are skipped along with their values.
     */
    override fun fromJson(reader: JsonReader): GetUserGetUserResponse {
        // Starts at 0L rather than null, so the direct constructor call and the primitive argument
        // of the reflective call always get a value. When user_id is absent, the mask makes the
        // constructor ignore this 0L.
        var userId: Long? = 0L
        var name: String? = null
        var birthday: String? = null
        var about: String? = null
        var isHalal: Boolean? = null
        var isAlcohol: Boolean? = null
        var hasChildren: Boolean? = null
        var maritalStatus: String? = null
        var muslimSchool: String? = null
        var education: String? = null
        var religious: String? = null
        var profession: String? = null
        var age: Int? = null
        var ethnic: String? = null
        var verified: String? = null
        var photos: List<GetUserPhotoResponse>? = null
        var isPremium: Boolean? = null
        var firebaseCountry: String? = null
        var blurredPhotos: Boolean? = null
        var isHidden: Boolean? = null
        var langLocation: String? = null
        var travelling: Boolean? = null
        // Each cleared bit marks a property read from JSON; set bits take the constructor defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                // Both the name and its value must be consumed; otherwise the next selectName
                // would land on the stray value.
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                // An absent user_id is allowed, but an explicit JSON null throws through
                // Util.unexpectedNull, naming both the property and the JSON key.
                userId = userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "user_id", reader)
                // Case N clears bit N. Here 0xfffffffe drops bit 0, and case 12 below uses
                // 0xffffefff to drop bit 12 (0x1000). A key present with a null value still clears
                // its bit, so null is passed instead of the default.
                mask0 = mask0 and 0xfffffffe.toInt()
            }
            1 -> {
                name = nameAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffd.toInt()
            }
            2 -> {
                birthday = nameAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffb.toInt()
            }
            3 -> {
                about = nameAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffff7.toInt()
            }
            4 -> {
                isHalal = isHalalAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffffef.toInt()
            }
            5 -> {
                isAlcohol = isHalalAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffffdf.toInt()
            }
            6 -> {
                hasChildren = isHalalAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffffbf.toInt()
            }
            7 -> {
                maritalStatus = nameAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffff7f.toInt()
            }
            8 -> {
                muslimSchool = nameAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffeff.toInt()
            }
            9 -> {
                education = nameAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffdff.toInt()
            }
            10 -> {
                religious = nameAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffbff.toInt()
            }
            11 -> {
                profession = nameAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffff7ff.toInt()
            }
            12 -> {
                age = ageAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffefff.toInt()
            }
            13 -> {
                ethnic = nameAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffdfff.toInt()
            }
            14 -> {
                verified = nameAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffbfff.toInt()
            }
            15 -> {
                photos = photosAdapter.fromJson(reader)
                mask0 = mask0 and 0xffff7fff.toInt()
            }
            16 -> {
                isPremium = isHalalAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffeffff.toInt()
            }
            17 -> {
                firebaseCountry = nameAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffdffff.toInt()
            }
            18 -> {
                blurredPhotos = isHalalAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffbffff.toInt()
            }
            19 -> {
                isHidden = isHalalAdapter.fromJson(reader)
                mask0 = mask0 and 0xfff7ffff.toInt()
            }
            20 -> {
                langLocation = nameAdapter.fromJson(reader)
                mask0 = mask0 and 0xffefffff.toInt()
            }
            21 -> {
                travelling = isHalalAdapter.fromJson(reader)
                mask0 = mask0 and 0xffdfffff.toInt()
            }
        }
        }
        reader.endObject()
        // 0xffc00000 has bits 0–21 cleared and bits 22–31 set, which happens only when all 22 keys
        // were read. A missing about, for example, leaves bit 3 set, giving 0xffc00008 and the
        // reflective branch.
        if (mask0 == 0xffc00000.toInt()) {
            // Every property came from JSON, so no defaults are needed. userId is non-null here
            // because it began at 0L and a null read throws.
            return GetUserGetUserResponse(
                    userId = userId as Long,
                    name = name,
                    birthday = birthday,
                    about = about,
                    isHalal = isHalal,
                    isAlcohol = isAlcohol,
                    hasChildren = hasChildren,
                    maritalStatus = maritalStatus,
                    muslimSchool = muslimSchool,
                    education = education,
                    religious = religious,
                    profession = profession,
                    age = age,
                    ethnic = ethnic,
                    verified = verified,
                    photos = photos,
                    isPremium = isPremium,
                    firebaseCountry = firebaseCountry,
                    blurredPhotos = blurredPhotos,
                    isHidden = isHidden,
                    langLocation = langLocation,
                    travelling = travelling
            )
        } else {
            // Resolves the synthetic constructor Kotlin emits for default arguments: the 22
            // property types in declaration order, then an Int mask and the marker type. The list
            // must match the data class exactly, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor: Constructor<GetUserGetUserResponse> = this.constructorRef
                    ?: GetUserGetUserResponse::class.java.getDeclaredConstructor(
                            Long::class.javaPrimitiveType, String::class.java, String::class.java,
                            String::class.java, Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, Int::class.javaObjectType,
                            String::class.java, String::class.java, List::class.java,
                            Boolean::class.javaObjectType, String::class.java,
                            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                            String::class.java, Boolean::class.javaObjectType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Each set bit in mask0 tells the constructor to ignore the passed argument and use
            // the default. If only user_id was present, just bit 0 is cleared, so the other 21
            // properties take their defaults. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    userId,
                    name,
                    birthday,
                    about,
                    isHalal,
                    isAlcohol,
                    hasChildren,
                    maritalStatus,
                    muslimSchool,
                    education,
                    religious,
                    profession,
                    age,
                    ethnic,
                    verified,
                    photos,
                    isPremium,
                    firebaseCountry,
                    blurredPhotos,
                    isHidden,
                    langLocation,
                    travelling,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes every property under its JSON key, in options order. A null value object is rejected,
     * so callers that need to write nulls must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: GetUserGetUserResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        userIdAdapter.toJson(writer, value_.userId)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("birthday")
        nameAdapter.toJson(writer, value_.birthday)
        writer.name("about")
        nameAdapter.toJson(writer, value_.about)
        writer.name("halal")
        isHalalAdapter.toJson(writer, value_.isHalal)
        writer.name("alcohol")
        isHalalAdapter.toJson(writer, value_.isAlcohol)
        writer.name("has_children")
        isHalalAdapter.toJson(writer, value_.hasChildren)
        writer.name("marital_status")
        nameAdapter.toJson(writer, value_.maritalStatus)
        writer.name("muslim_school")
        nameAdapter.toJson(writer, value_.muslimSchool)
        writer.name("education")
        nameAdapter.toJson(writer, value_.education)
        writer.name("religious")
        nameAdapter.toJson(writer, value_.religious)
        writer.name("profession")
        nameAdapter.toJson(writer, value_.profession)
        writer.name("age")
        ageAdapter.toJson(writer, value_.age)
        writer.name("ethnic")
        nameAdapter.toJson(writer, value_.ethnic)
        writer.name("verified")
        nameAdapter.toJson(writer, value_.verified)
        writer.name("photos")
        photosAdapter.toJson(writer, value_.photos)
        writer.name("is_premium")
        isHalalAdapter.toJson(writer, value_.isPremium)
        writer.name("firebase_country")
        nameAdapter.toJson(writer, value_.firebaseCountry)
        writer.name("blurred_photos")
        isHalalAdapter.toJson(writer, value_.blurredPhotos)
        writer.name("is_hidden")
        isHalalAdapter.toJson(writer, value_.isHidden)
        writer.name("lang_location")
        nameAdapter.toJson(writer, value_.langLocation)
        writer.name("travelling")
        isHalalAdapter.toJson(writer, value_.travelling)
        writer.endObject()
    }

    /**
     * Capacity 44 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 22
     * for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(44)
            .append("GeneratedJsonAdapter(").append("GetUserGetUserResponse").append(')').toString()
}

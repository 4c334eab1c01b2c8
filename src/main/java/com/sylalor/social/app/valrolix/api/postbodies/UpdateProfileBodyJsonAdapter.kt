/*
 * Converts between a JSON object and UpdateProfileBody, where each of the ten properties is
 * optional. fromJson matches each key against the options table by position and reads its value
 * with the shared String or Boolean adapter into a local. It then passes all ten locals to the
 * constructor; a key that never appears leaves its local null. toJson writes all ten names in one
 * fixed order, whatever their values. Both adapters are created once per adapter instance and
 * reused for every field of their type.
 */
package com.sylalor.social.app.valrolix.api.postbodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

/**
 * {@code non-null} {@link JsonAdapter} for {@link UpdateProfileBody}.
 */
internal class UpdateProfileBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateProfileBody>() {

    /**
     * selectName returns the index of a name in this list, so this order must match the numbered
     * branches in fromJson. For example, "alcohol" is index 5 and lands in the alcohol local.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "about",
        "ethnic",
        "education_s",
        "profession",
        "muslim_school",
        "alcohol",
        "halal",
        "has_children",
        "marital_s",
        "religious_s"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "about"
    )

    /**
     * javaObjectType asks for the boxed java.lang.Boolean, which matches the nullable Boolean?
     * fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType, emptySet(), "alcohol"
    )

    @Suppress("NAME_SHADOWING")
    @Throws(IOException::class)
    override fun fromJson(r: JsonReader): UpdateProfileBody {
        var about: String? = null
        var ethnic: String? = null
        var educationString: String? = null
        var profession: String? = null
        var muslimSchool: String? = null
        var alcohol: Boolean? = null
        var halal: Boolean? = null
        var hasChildren: Boolean? = null
        var maritalStatus: String? = null
        var religiousStatus: String? = null

        r.beginObject()
        while (r.hasNext()) {
            // A result of -1 means the key is not in options. skipName consumes the name and
            // skipValue drops its whole value, nested objects included, so the next
            // hasNext/selectName sees a name again. A repeated known key overwrites the earlier
            // value.
            when (r.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    r.skipName()
                    r.skipValue()
                }
                0 -> about = stringAdapter.fromJson(r)
                1 -> ethnic = stringAdapter.fromJson(r)
                2 -> educationString = stringAdapter.fromJson(r)
                3 -> profession = stringAdapter.fromJson(r)
                4 -> muslimSchool = stringAdapter.fromJson(r)
                5 -> alcohol = booleanAdapter.fromJson(r)
                6 -> halal = booleanAdapter.fromJson(r)
                7 -> hasChildren = booleanAdapter.fromJson(r)
                8 -> maritalStatus = stringAdapter.fromJson(r)
                9 -> religiousStatus = stringAdapter.fromJson(r)
            }
        }
        r.endObject()
        // These arguments are positional, so their order must follow UpdateProfileBody's
        // constructor and not the local names.
        return UpdateProfileBody(
            about,
            ethnic,
            educationString,
            profession,
            muslimSchool,
            alcohol,
            halal,
            hasChildren,
            maritalStatus,
            religiousStatus
        )
    }

    override fun toJson(w: JsonWriter, value: UpdateProfileBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        w.beginObject()
        w.name("about")
        stringAdapter.toJson(w, value.about)
        w.name("ethnic")
        stringAdapter.toJson(w, value.ethnic)
        w.name("education_s")
        stringAdapter.toJson(w, value.education)
        w.name("profession")
        stringAdapter.toJson(w, value.profession)
        w.name("muslim_school")
        stringAdapter.toJson(w, value.muslimSchool)
        w.name("alcohol")
        booleanAdapter.toJson(w, value.alcohol)
        w.name("halal")
        booleanAdapter.toJson(w, value.halal)
        w.name("has_children")
        booleanAdapter.toJson(w, value.hasChildren)
        w.name("marital_s")
        stringAdapter.toJson(w, value.maritalStatus)
        w.name("religious_s")
        stringAdapter.toJson(w, value.religiousStatus)
        w.endObject()
    }

    /**
     * Capacity 39 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 17
     * for the type name and 1 for ")".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("UpdateProfileBody").append(')')
    }
}

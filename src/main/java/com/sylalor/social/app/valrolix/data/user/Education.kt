package com.sylalor.social.app.valrolix.data.user

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.country.EducationCodes
import app.country.EducationCreator

/**
 * A user's education. Codes, labels and indexes live in app.country.EducationCodes.
 */
enum class Education : Parcelable {
    BACHELORS_DEGREE,
    MASTER,
    NON_DEGREE_QUALIFICATION,
    COLLEGE,
    DOCTORATE,
    SECONDARY_SCHOOL,
    OTHER;

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A parcel carries the constant's name; EducationCreator reads it back with valueOf.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    /**
     * Named a, so Java reaches it as Education.a.
     */
    companion object a {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = EducationCreator()

        fun fromCode(key: String?): Education? = EducationCodes.fromCode(key)

        fun getDisplayName(education: Education, context: Context): String =
            EducationCodes.toLabel(education, context)

        fun toLabel(education: Education, context: Context): String =
            EducationCodes.toLabel(education, context)
    }
}

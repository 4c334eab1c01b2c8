package com.sylalor.social.app.valrolix.data.user

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.country.MaritalStatusCodes
import app.country.MaritalStatusCreator

/**
 * A user's marital status. Codes, gendered labels and indexes live in app.country.MaritalStatusCodes.
 */
enum class MaritalStatus : Parcelable {
    NEVER_MARRIED,
    DIVORCED,
    SEPARATED,
    ANNULLED,
    WIDOWED;

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A parcel carries the constant's name; MaritalStatusCreator reads it back with valueOf.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    /**
     * Named a, so Java reaches it as MaritalStatus.a.
     */
    companion object a {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = MaritalStatusCreator()

        fun fromCode(key: String?): MaritalStatus? = MaritalStatusCodes.fromCode(key)

        fun getDisplayName(maritalStatus: MaritalStatus, context: Context, gender: String?): String =
            MaritalStatusCodes.toLabel(maritalStatus, context, gender)

        fun toLabel(maritalStatus: MaritalStatus, context: Context, gender: String?): String =
            MaritalStatusCodes.toLabel(maritalStatus, context, gender)
    }
}

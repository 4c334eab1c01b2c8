package com.sylalor.social.app.valrolix.data.user

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.country.ReligiousStatusCodes
import app.country.ReligiousStatusCreator

/**
 * How practicing a user is, most to least. Codes, labels and indexes live in app.country.ReligiousStatusCodes.
 */
enum class ReligiousStatus : Parcelable {
    VERY_PRACTICING,
    PRACTICING,
    MODERATELY_PRACTICING,
    NOT_PRACTICING;

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A parcel carries the constant's name; ReligiousStatusCreator reads it back with valueOf.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    /**
     * Named a, so Java reaches it as ReligiousStatus.a.
     */
    companion object a {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = ReligiousStatusCreator()

        fun fromCode(key: String?): ReligiousStatus? = ReligiousStatusCodes.fromCode(key)

        fun getDisplayName(religiousStatus: ReligiousStatus, context: Context): String =
            ReligiousStatusCodes.toLabel(religiousStatus, context)

        fun toLabel(religiousStatus: ReligiousStatus, context: Context): String =
            ReligiousStatusCodes.toLabel(religiousStatus, context)
    }
}

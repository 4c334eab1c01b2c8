package com.sylalor.social.app.valrolix.data.user

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.country.MuslimTypeCodes
import app.country.MuslimTypeCreator

/**
 * A user's Muslim school. Codes, gendered labels and indexes live in app.country.MuslimTypeCodes.
 */
enum class MuslimType : Parcelable {
    SUNNI,
    SHIA,
    OTHER;

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A parcel carries the constant's name; MuslimTypeCreator reads it back with valueOf.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    /**
     * Named a, so Java reaches it as MuslimType.a.
     */
    companion object a {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = MuslimTypeCreator()

        fun fromCode(key: String?): MuslimType? = MuslimTypeCodes.fromCode(key)

        fun getDisplayName(muslimType: MuslimType, context: Context, gender: String?): String =
            MuslimTypeCodes.toLabel(muslimType, context, gender)

        fun toLabel(muslimType: MuslimType, context: Context, gender: String?): String =
            MuslimTypeCodes.toLabel(muslimType, context, gender)
    }
}

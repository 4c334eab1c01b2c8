package com.sylalor.social.app.valrolix.data.user

import android.os.Parcel
import android.os.Parcelable

/**
 * The answer to a yes/no profile property (halal food, alcohol, children), picked in the same
 * lists as the other properties.
 */
enum class YesNoProperty : Parcelable {
    YES,
    NO;

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A parcel carries the constant's name; CREATOR reads it back with valueOf.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YesNoProperty> = object : Parcelable.Creator<YesNoProperty> {
            override fun createFromParcel(parcel: Parcel): YesNoProperty = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<YesNoProperty?> = arrayOfNulls(size)
        }
    }
}

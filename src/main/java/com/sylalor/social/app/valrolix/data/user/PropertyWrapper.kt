/*
 * Parcelable pair of an optional nested Parcelable and a boolean flag, with PropertyWrapperCreator
 * as its CREATOR. writeToParcel puts the nested object first and then the flag as 1 or 0, and
 * reads must take them back in that order.
 */
package com.sylalor.social.app.valrolix.data.user

import android.os.Parcel
import android.os.Parcelable
import app.country.PropertyWrapperCreator

class PropertyWrapper(
    @JvmField val parcelable: Parcelable?,
    @JvmField val flag: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(parcelable, flags)
        out.writeInt(if (flag) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = PropertyWrapperCreator()
    }
}

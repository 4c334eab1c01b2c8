/*
 * Enum of nine constants, parcelled as its ordinal. writeToParcel stores the constant's position
 * and createFromParcel indexes values() with it, so HALAL travels as 6. A number outside 0 to 8
 * throws, and reordering the constants changes every mapping.
 */
package com.sylalor.social.app.valrolix.enitity.parcelable

import android.os.Parcel
import android.os.Parcelable

enum class EditProperty : Parcelable{
    EDUCATION,
    PROFESSION,
    ETHNIC,
    RELIGIOSITY,
    MUSLIM_SCHOOL,
    MARITAL_STATUS,
    HALAL,
    ALCOHOL,
    CHILDREN;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.ordinal)
    }

    companion object CREATOR : Parcelable.Creator<EditProperty>{
        override fun createFromParcel(parcel: Parcel): EditProperty {
            return values()[parcel.readInt()]
        }

        override fun newArray(size: Int): Array<EditProperty?> {
            return arrayOfNulls(size)
        }
    }
}

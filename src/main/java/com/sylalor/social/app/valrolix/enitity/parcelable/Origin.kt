/*
 * Enum of GALLERY and CAMERA, parcelled as its ordinal: GALLERY travels as 0 and CAMERA as 1.
 * createFromParcel turns the int back through values() and throws on any other number.
 */
package com.sylalor.social.app.valrolix.enitity.parcelable

import android.os.Parcel
import android.os.Parcelable

enum class Origin : Parcelable {
    GALLERY,
    CAMERA;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.ordinal)
    }

    companion object CREATOR : Parcelable.Creator<Origin> {
        override fun createFromParcel(parcel: Parcel): Origin {
            return values()[parcel.readInt()]
        }

        override fun newArray(size: Int): Array<Origin?> {
            return arrayOfNulls(size)
        }
    }
}

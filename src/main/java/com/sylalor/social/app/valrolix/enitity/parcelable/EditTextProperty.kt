/*
 * Enum of NAME and ABOUT, parcelled as its ordinal: NAME travels as 0 and ABOUT as 1.
 * createFromParcel maps the int back through values(), and any other number throws.
 */
package com.sylalor.social.app.valrolix.enitity.parcelable

import android.os.Parcel
import android.os.Parcelable

enum class EditTextProperty : Parcelable {
    NAME,
    ABOUT;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.ordinal)
    }

    companion object CREATOR : Parcelable.Creator<EditTextProperty> {
        override fun createFromParcel(parcel: Parcel): EditTextProperty {
            return values()[parcel.readInt()]
        }

        override fun newArray(size: Int): Array<EditTextProperty?> {
            return arrayOfNulls(size)
        }
    }
}

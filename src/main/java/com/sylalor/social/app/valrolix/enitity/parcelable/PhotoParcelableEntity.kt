/*
 * Parcelable photo record holding an Origin with an optional camera path string and an optional
 * gallery Uri.
 */
package com.sylalor.social.app.valrolix.enitity.parcelable

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class PhotoParcelableEntity(
    val origin: Origin,
    val cameraPath: String?,
    val galleryPath: Uri?,
): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readValue(Origin::class.java.classLoader) as Origin,
        parcel.readString(),
        parcel.readValue(Uri::class.java.classLoader) as Uri?
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(origin)
        parcel.writeString(cameraPath)
        // writeValue tags null as well, so an absent gallery Uri reads back as null.
        parcel.writeValue(galleryPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhotoParcelableEntity> {
        override fun createFromParcel(parcel: Parcel): PhotoParcelableEntity {
            return PhotoParcelableEntity(parcel)
        }

        override fun newArray(size: Int): Array<PhotoParcelableEntity?> {
            return arrayOfNulls(size)
        }
    }
}

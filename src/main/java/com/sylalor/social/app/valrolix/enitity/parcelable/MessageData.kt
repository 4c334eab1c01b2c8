/*
 * Parcelable message record of text, time and user id. writeToParcel and the Parcel constructor
 * use the same order, one string and then two longs, and CREATOR builds through that constructor,
 * so changing one side alone misreads every field.
 */
package com.sylalor.social.app.valrolix.enitity.parcelable

import android.os.Parcel
import android.os.Parcelable

class MessageData(
    val messageText: String,
    val messageTime: Long,
    val userId: Long,
): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(messageText)
        parcel.writeLong(messageTime)
        parcel.writeLong(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageData> {
        override fun createFromParcel(parcel: Parcel): MessageData {
            return MessageData(parcel)
        }

        override fun newArray(size: Int): Array<MessageData?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Reads a string from a parcel and returns the MaritalStatus constant with that exact name.
 */
package app.country;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylalor.social.app.valrolix.data.user.MaritalStatus;

import kotlin.jvm.internal.Intrinsics;

public final class MaritalStatusCreator implements Parcelable.Creator
{
    @Override
    public Object createFromParcel(final Parcel parcel) {
        final String s = "parcel";
        Intrinsics.checkNotNullParameter(parcel, s);
        // Parcel strings are read in sequence, so this consumes exactly one string, and an
        // unmatched name throws IllegalArgumentException.
        return MaritalStatus.valueOf(parcel.readString());
    }
    
    @Override
    public Object[] newArray(final int i) {
        return new MaritalStatus[i];
    }
}

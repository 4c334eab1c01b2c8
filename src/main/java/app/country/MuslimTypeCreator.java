/*
 * Recreates a MuslimType constant from a parcel by looking up the string read there with
 * MuslimType.valueOf.
 */
package app.country;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylalor.social.app.valrolix.data.user.MuslimType;

import kotlin.jvm.internal.Intrinsics;

public final class MuslimTypeCreator implements Parcelable.Creator
{
    @Override
    public Object createFromParcel(final Parcel parcel) {
        final String s = "parcel";
        Intrinsics.checkNotNullParameter(parcel, s);
        return MuslimType.valueOf(parcel.readString());
    }
    
    @Override
    public Object[] newArray(final int i) {
        // Gives a MuslimType array of size i whose elements all start as null.
        return new MuslimType[i];
    }
}

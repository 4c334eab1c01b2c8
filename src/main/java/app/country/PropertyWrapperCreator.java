/*
 * Rebuilds a PropertyWrapper from a parcel: first a nested Parcelable loaded with
 * PropertyWrapper's class loader, then an int that becomes a boolean.
 */
package app.country;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylalor.social.app.valrolix.data.user.PropertyWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class PropertyWrapperCreator implements Parcelable.Creator
{
    @Override
    public Object createFromParcel(final Parcel parcel) {
        final String s = "parcel";
        Intrinsics.checkNotNullParameter(parcel, s);
        // Java evaluates arguments left to right, so the parcelable is read before the int, and
        // any nonzero int gives true.
        return new PropertyWrapper(parcel.readParcelable(PropertyWrapper.class.getClassLoader()), parcel.readInt() != 0);
    }
    
    @Override
    public Object[] newArray(final int i) {
        return new PropertyWrapper[i];
    }
}

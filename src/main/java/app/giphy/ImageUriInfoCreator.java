/*
 * Recreates ImageUriInfo objects from parcels and allocates typed arrays of them.
 */
package app.giphy;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.giphy.sdk.ui.drawables.ImageUriInfo;

import kotlin.jvm.internal.Intrinsics;

public final class ImageUriInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Reads run in a fixed order (Uri, int, format name) that must match the write order, and
        // valueOf throws on a null or unknown name.
        return new ImageUriInfo((Uri) parcel.readParcelable(ImageUriInfo.class.getClassLoader()), parcel.readInt(), ImageFormat.valueOf(parcel.readString()));
    }

    @Override
    public Object[] newArray(int size) {
        return new ImageUriInfo[size];
    }
}

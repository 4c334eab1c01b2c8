// Stand-in for the Giphy SDK (not served here): a GIF saved on the device, with its size and
// format; parcelled in the order that app.giphy.ImageUriInfoCreator reads.
package com.giphy.sdk.ui.drawables;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.giphy.ImageFormat;
import app.giphy.ImageUriInfoCreator;

public class ImageUriInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ImageUriInfoCreator();

    private final Uri uri;
    private final int bytes;
    private final ImageFormat imageFormat;

    public ImageUriInfo(Uri uri, int bytes, ImageFormat imageFormat) {
        this.uri = uri;
        this.bytes = bytes;
        this.imageFormat = imageFormat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeInt(bytes);
        dest.writeString(imageFormat.name());
    }
}

/*
 * Rebuilds ActualEditProperty values from a Parcel by reading the name string written for the
 * value and looking it up with valueOf, and allocates typed arrays of them.
 */
package app.chat.messages;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylalor.social.app.valrolix.activities.InfoFillingActivity.ActualEditProperty;

public final class ActualEditPropertyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String string = parcel.readString();
        return ActualEditProperty.valueOf(string);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ActualEditProperty[size];
    }
}

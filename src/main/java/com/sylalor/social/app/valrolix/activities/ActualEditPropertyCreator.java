/*
 * Rebuilds an InfoFillingActivity.ActualEditProperty from a parcel by reading its constant name as
 * a string and passing it to valueOf, which throws for a name that matches no constant.
 */
package com.sylalor.social.app.valrolix.activities;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ActualEditPropertyCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return InfoFillingActivity.ActualEditProperty.valueOf(parcel.readString());
    }

    @Override
    public Object[] newArray(int i) {
        return new InfoFillingActivity.ActualEditProperty[i];
    }
}

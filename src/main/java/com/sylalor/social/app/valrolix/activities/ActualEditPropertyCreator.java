package com.sylalor.social.app.valrolix.activities;

import android.os.Parcel;
import android.os.Parcelable;

import app.valrolix.coroutines.n0_2;

/**
 * Rebuilds the enum constant from its name stored as a string. valueOf throws when the name
 * matches no constant.
 */
public final class ActualEditPropertyCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        n0_2.g(parcel, "parcel");
        return InfoFillingActivity.ActualEditProperty.valueOf(parcel.readString());
    }

    @Override
    public Object[] newArray(int i) {
        return new InfoFillingActivity.ActualEditProperty[i];
    }
}

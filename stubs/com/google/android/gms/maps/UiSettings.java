// Stand-in for play-services-maps' UiSettings (the served class is replaced by this one; it talks to
// Google Play services): the gesture switches of the GoogleMap stand-in, whose surface only pans.
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    /** Nothing to do: the stand-in's surface has no rotate gesture to switch. */
    public void setRotateGesturesEnabled(boolean enabled) {
    }
}

// Stand-in for the Material library's attribute ids under the name ThemeOverlays reads them from.
package app.drawable;

import com.google.android.material.R;

public final class Attrs {
    public static final int theme = R.attr.theme;
    public static final int materialThemeOverlay = R.attr.materialThemeOverlay;
}

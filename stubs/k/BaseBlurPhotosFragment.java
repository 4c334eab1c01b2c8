// Stand-in for appcompat's ContextThemeWrapper under the name ThemeOverlays uses, with the theme
// it wraps as a field.
package k;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

public class BaseBlurPhotosFragment extends ContextThemeWrapper {
    public final int themeResId;

    public BaseBlurPhotosFragment(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
